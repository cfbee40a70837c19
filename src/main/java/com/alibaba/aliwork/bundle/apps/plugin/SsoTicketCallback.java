/*
 * Completes a requestAuthCode bridge call: the ticket lookup reports back here, and each outcome
 * is sent as the bridge result.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class SsoTicketCallback implements LoginService.IGetSsoTicketCall {
	final AuthCodePlugin outer;
	final H5BridgeContext bridgeContext;

	SsoTicketCallback(AuthCodePlugin authCodePlugin, H5BridgeContext bridgeContext) {
		this.outer = authCodePlugin;
		this.bridgeContext = bridgeContext;
	}

	@Override
	public final void onFailed(String message) {
		JSONObject jSONObject = new JSONObject();
		// The failure message is not forwarded, and success holds the string "false" rather than a
		// boolean.
		jSONObject.put("success", "false");
		this.bridgeContext.sendBridgeResult(jSONObject);
	}

	@Override
	public final void onSuccess(String ticket) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("success", "true");
		// Success holds the string "true" and the ticket under ssoTicket.
		jsonObject.put("ssoTicket", ticket);
		this.bridgeContext.sendBridgeResult(jsonObject);
	}
}
