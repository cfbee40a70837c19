/*
 * Adapts a network ResponseCallback to an IFeedBackCallBack listener, passing the failure code and
 * message through unchanged.
 */
package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

public final class FeedBackCallback extends ResponseCallback<Object> {
	public FeedBackCallback(SysConfigService sysconfigservice,
			Interfaces.IFeedBackCallBack iFeedBackCallBack) {
		service = sysconfigservice;
		callback = iFeedBackCallBack;
	}

	@Override
	public final void onFailure(String errorCode, String errorMsg) {
		callback.onFailed(errorCode, errorMsg);
	}

	@Override
	public final void onSuccess(Object result) {
		// The success payload is dropped, because the listener's success method takes no
		// arguments.
		callback.onSuccess();
	}

	final SysConfigService service;
	final Interfaces.IFeedBackCallBack callback;
}
