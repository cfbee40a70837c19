/*
 * Adapts a network ResponseCallback with a Boolean result to an IGetPayOrderMessage listener,
 * forwarding failures unchanged and unboxing the success value into a primitive boolean.
 */
package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.pnf.dex2jar0;

public final class GetPayOrderMessageCallback extends
		ResponseCallback<Boolean> {
	public GetPayOrderMessageCallback(SysConfigService sysconfigservice,
			Interfaces.IGetPayOrderMessage iGetPayOrderMessage) {
		service = sysconfigservice;
		callback = iGetPayOrderMessage;
	}

	@Override
	public final void onFailure(String s, String s1) {
		callback.onFailed(s, s1);
	}

	@Override
	public final  void onSuccess(Boolean obj) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Boolean bl = obj;
		// Unboxing throws a NullPointerException if the response delivers a null Boolean.
		callback.onSuccess(bl.booleanValue());
	}

	final SysConfigService service;
	final Interfaces.IGetPayOrderMessage callback;
}
