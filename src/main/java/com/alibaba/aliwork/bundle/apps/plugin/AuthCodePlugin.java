/*
 * Exposes a "requestAuthCode" bridge action to H5 pages: onPrepare subscribes the event filter to
 * it, and handleEvent asks the global LoginService for an SSO ticket, leaving the reply to
 * SsoTicketCallback once the ticket call completes.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alibaba.footstone.loader.BundleLoader;

public final class AuthCodePlugin extends H5SimplePlugin {
	@Override
	public final boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        boolean handled;
        if ("requestAuthCode".equals(event.getAction())) {
            // The bridge context is handed to the callback so it can answer this same request
            // later; returning true claims the event.
            BundleLoader.getBundleContext().getGlobalService(LoginService.class).getSsoTicket(new SsoTicketCallback(this, bridgeContext));
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

	@Override
	public final void onPrepare(H5EventFilter filter) {
	    filter.addAction("requestAuthCode");
	}
}
