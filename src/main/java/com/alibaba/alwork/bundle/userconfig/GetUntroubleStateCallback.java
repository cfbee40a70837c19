/*
 * Applies a fetched user-config entry to the view's untrouble switch, which turns on only when the
 * value equals "true" ignoring case, so "TRUE" turns it on and "yes" turns it off.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.alwork.bundle.userconfig.service.Interfaces;
import com.alibaba.alwork.bundle.userconfig.service.domain.UserConfigEntity;
import com.pnf.dex2jar0;

final class GetUntroubleStateCallback implements Interfaces.IGetUntroubleState {
	final UserConfigPresenter owner;

	GetUntroubleStateCallback(UserConfigPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(UserConfigEntity userConfig) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		// A null entry counts as off, while an entry whose value is null leaves the switch
		// unchanged.
		if (userConfig != null) {
			String value = userConfig.getConfigValue();
			if (value != null && owner.view != null) {
				if (value.equalsIgnoreCase("true")) {
					owner.view.setUntroubleState(true);
				} else {
					owner.view.setUntroubleState(false);
				}
			}
		} else {
			if (owner.view != null) {
				owner.view.setUntroubleState(false);
			}
		}
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {
		//不更新任何状态
	}
}
