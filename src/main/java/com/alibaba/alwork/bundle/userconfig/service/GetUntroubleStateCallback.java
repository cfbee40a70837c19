/*
 * Adapts a network ResponseCallback that yields a UserConfigEntity to an IGetUntroubleState
 * listener, passing failures and the success entity straight through.
 */
package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.alwork.bundle.userconfig.service.domain.UserConfigEntity;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

public final class GetUntroubleStateCallback extends
		ResponseCallback<UserConfigEntity> {
	public GetUntroubleStateCallback(SysConfigService sysconfigservice,
			Interfaces.IGetUntroubleState iGetUntroubleState) {
		service = sysconfigservice;
		callback = iGetUntroubleState;
	}

	@Override
	public final void onFailure(String errorCode, String errorMsg) {
		callback.onFailed(errorCode, errorMsg);
	}

	@Override
	public final void onSuccess(UserConfigEntity result) {
		// The entity is handed over as received, so any null check falls to the listener.
		callback.onSuccess(result);
	}

	final SysConfigService service;
	final Interfaces.IGetUntroubleState callback;
}
