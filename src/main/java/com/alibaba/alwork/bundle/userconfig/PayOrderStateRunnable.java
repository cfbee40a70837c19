/*
 * Carries an unpaid-order status to the presenter's view when posted on the presenter's handler,
 * reaching the presenter through the callback and its receiver.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.pnf.dex2jar0;

final class PayOrderStateRunnable implements Runnable {
	final PayOrderMessageCallback outer;
	final boolean status;

	PayOrderStateRunnable(PayOrderMessageCallback outer, boolean status) {
		this.outer = outer;
		this.status = status;
	}

	@Override
	public void run() {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		if (outer.outer.owner.view != null) {
			outer.outer.owner.view.onPayOrderStateChanged(status);
		}
	}
}
