package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.alwork.bundle.userconfig.service.domain.UserConfigEntity;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * Adapts a ResponseCallback to IGetUntroubleState and passes failures through unchanged.
 */
public final class GetUntroubleStateCallback extends
		ResponseCallback<UserConfigEntity> {
	public GetUntroubleStateCallback(SysConfigService sysconfigservice,
			Interfaces.IGetUntroubleState iGetUntroubleState) {
		service = sysconfigservice;
		callback = iGetUntroubleState;
	}

	@Override
	public final void onFailure(String s, String s1) {
		callback.onFailed(s, s1);
	}

	@Override
	public final void onSuccess(UserConfigEntity obj) {
		// A non-UserConfigEntity response throws ClassCastException here. A null response reaches
		// the listener as null.
		UserConfigEntity entity = obj;
		callback.onSuccess(entity);
	}

	final SysConfigService service;
	final Interfaces.IGetUntroubleState callback;
}
