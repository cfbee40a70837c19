/*
 * Sends system-config lookups through the bundle's global RequestExecutor, which the constructor
 * fetches once; each requestSysConfig call builds a POST request and relays its outcome to the
 * caller's listener through SysConfigCallback.
 */
package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

public final class SysConfigService {

	public RequestExecutor requestExecutor;

	public SysConfigService() {
		// Construction needs the bundle context to be available already, since the executor is
		// looked up here rather than on first request.
		requestExecutor = BundleLoader.getBundleContext().getGlobalService(
				RequestExecutor.class);
	}

	public final void requestSysConfig(String configKey, Interfaces.ISysConfigCallBack callBack) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		RequestExecutor executor = requestExecutor;
		NetworkRequest req = new NetworkRequest();
		req.path = "/open/core/sys/getSysConfig";
		req.method = NetworkRequest.Method.POST;
		req.putParam("configKey", configKey).version = "1.0";
		executor.execute(req, new SysConfigCallback(this, callBack));
	}
}
