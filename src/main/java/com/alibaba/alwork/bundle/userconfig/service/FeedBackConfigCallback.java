/*
 * Adapts a network ResponseCallback with a string result to an IFeedBackConfigCallBack listener,
 * forwarding either the failure code and message or the success string unchanged.
 */
package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

public final class FeedBackConfigCallback extends
		ResponseCallback<String> {
	public FeedBackConfigCallback(SysConfigService sysconfigservice,
			Interfaces.IFeedBackConfigCallBack iFeedBackConfigCallBack) {
		service = sysconfigservice;
		callback = iFeedBackConfigCallBack;
	}

	@Override
	public final void onFailure(String errorCode, String errorMsg) {
		callback.onFailed(errorCode, errorMsg);
	}

	@Override
	public final void onSuccess(String result) {
		// The string reaches the listener as received, with no parsing here.
		callback.onSuccess(result);
	}

	final SysConfigService service;
	final Interfaces.IFeedBackConfigCallBack callback;
}
