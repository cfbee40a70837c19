package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * Adapts a ResponseCallback to IFeedBackConfigCallBack and passes failures through unchanged.
 */
public final class FeedBackConfigCallback extends
		ResponseCallback<String> {
	public FeedBackConfigCallback(SysConfigService sysconfigservice,
			Interfaces.IFeedBackConfigCallBack iFeedBackConfigCallBack) {
		service = sysconfigservice;
		callback = iFeedBackConfigCallBack;
	}

	@Override
	public final void onFailure(String s, String s1) {
		callback.onFailed(s, s1);
	}

	@Override
	public final void onSuccess(String obj) {
		// A non-String response throws ClassCastException. Null reaches the listener as null.
		String s = obj;
		callback.onSuccess(s);
	}

	final SysConfigService service;
	final Interfaces.IFeedBackConfigCallBack callback;
}
