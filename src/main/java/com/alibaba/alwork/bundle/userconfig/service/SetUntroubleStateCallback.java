/*
 * Adapts a network ResponseCallback with a Boolean result to an ISetUntroubleState listener,
 * passing failures through and unboxing the success value for the listener.
 */
package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.pnf.dex2jar0;

public final class SetUntroubleStateCallback extends
		ResponseCallback<Boolean> {
	public SetUntroubleStateCallback(SysConfigService sysconfigservice,
			Interfaces.ISetUntroubleState iSetUntroubleState) {
		service = sysconfigservice;
		callback = iSetUntroubleState;
	}

	@Override
	public final void onFailure(String errorCode, String errorMsg) {
		callback.onFailed(errorCode, errorMsg);
	}

	@Override
	public final  void onSuccess(Boolean result) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Unboxing a null result here throws a NullPointerException.
		callback.onSuccess(result.booleanValue());
	}

	final SysConfigService service;
	final Interfaces.ISetUntroubleState callback;
}
