/*
 * Handles the answer to the unpaid-order query sent by the trade-order receiver. On success the
 * view update is posted to the presenter's handler, while an item-select event carrying the same
 * status is broadcast on the bundle context; failures are ignored.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.home.ItemSelectEvent;
import com.alibaba.alwork.bundle.userconfig.service.Interfaces;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

/**
 * 订单未支付通知。
 */
final class PayOrderMessageCallback implements Interfaces.IGetPayOrderMessage {
	final TradeOrderQueryEventReceiver outer;

	PayOrderMessageCallback(TradeOrderQueryEventReceiver outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(boolean status) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		outer.owner.handler.post(new PayOrderStateRunnable(this, status));
		ItemSelectEvent itemSelectEvent = new ItemSelectEvent(2, status);
		BundleLoader.getBundleContext().sendEvent(itemSelectEvent);
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {

	}
}
