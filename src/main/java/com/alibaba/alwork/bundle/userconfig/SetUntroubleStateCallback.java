/*
 * Settles the view's untrouble switch after a request to change it to the checked value.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.alwork.bundle.userconfig.service.Interfaces;
import com.pnf.dex2jar0;

final class SetUntroubleStateCallback implements Interfaces.ISetUntroubleState {
	final UserConfigPresenter owner;
	/**
	 * The value the user asked for; its inverse is the state restored when the change does not go
	 * through.
	 */
	final boolean checked;

	SetUntroubleStateCallback(UserConfigPresenter owner, boolean checked) {
		this.owner = owner;
		this.checked = checked;
	}

	@Override
	public void onSuccess(boolean result) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		if (owner.view != null) {
			if (result) {
				owner.view.setUntroubleState(checked);
			} else {
				//如果修改状态失败，将状态保存原来的状态
				owner.view.setUntroubleState(!checked);
			}
		}
	}

	/**
	 * A request error also reverts the switch and, unlike a false result, shows a localized
	 * failure toast.
	 */
	@Override
	public void onFailed(String errorCode, String errorMessage) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		if (owner.view != null) {
			//如果修改状态失败，将状态保存原来的状态
			owner.view.setUntroubleState(!checked);
			//如果修改状态失败，需要提示用户
			owner.view.showToast(owner.context.getString(ResourceIds.config_set_failed));
		}
	}
}
