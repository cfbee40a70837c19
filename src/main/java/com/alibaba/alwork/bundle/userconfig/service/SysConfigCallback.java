/*
 * Package-private adapter that SysConfigService.requestSysConfig attaches to each request,
 * relaying either the failure code and message or the config string to the ISysConfigCallBack
 * listener.
 */
package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

final class SysConfigCallback extends ResponseCallback<String> {
	final SysConfigService service;
	final Interfaces.ISysConfigCallBack callback;

	SysConfigCallback(SysConfigService sysconfigservice,
			Interfaces.ISysConfigCallBack isysconfigcallback) {
		service = sysconfigservice;
		callback = isysconfigcallback;
	}

	@Override
	public final void onFailure(String errorCode, String errorMsg) {
		callback.onFailed(errorCode, errorMsg);
	}

	@Override
	public final void onSuccess(String result) {
		callback.onSuccess(result);
	}
}
