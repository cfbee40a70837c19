/*
 * Continues the office network flow once the SSO ticket request answers. On success it shows step
 * 2 on the main handler, adds the ticket to the request parameters and asks for tenant Wi-Fi
 * authorization; on failure it shows the error step and the flow goes no further.
 */
package com.alibaba.aliwork.bundle.wifi.ui.presenters;

import com.alibaba.aliwork.bundle.wifi.interactors.WifiAppInteractor;
import com.alibaba.aliwork.bundle.wifi.widget.WifiRpcChildLayout;

import java.util.Map;

/**
 * With the SSO ticket, step 2 shows and the tenant Wi-Fi authorization is asked for; without it the
 * steps end in the error state.
 */
final class SsoTicketCallback implements WifiAppInteractor.IGetSsoTicketCall {
    final WifiAppPresenter presenter;
    /**
     * A raw Map of request parameters, hence the unchecked put below.
     */
    final Map map;

    SsoTicketCallback(WifiAppPresenter presenter, Map map) {
        this.presenter = presenter;
        this.map = map;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(final String ticket) {
        WifiAppPresenter.handler.post(new Runnable() {
            @Override
            public void run() {
                if (WifiAppPresenter.view != null) {
                    WifiAppPresenter.view.showRpcStep(WifiRpcChildLayout.WIFIRPCSTEP2);
                }
                // Added under "ssoTicket" before requestTenantWifi so the tenant request carries
                // it; this runs on the handler's thread, not the caller's.
                map.put("ssoTicket", ticket);
                presenter.requestTenantWifi(map);
            }
        });
    }

    @Override
    public void onFailed(String error) {
        WifiAppPresenter.handler.post(new Runnable() {
            @Override
            public void run() {
                if (WifiAppPresenter.view != null) {
                    WifiAppPresenter.view.showRpcStep(WifiRpcChildLayout.WIFIRPCERROR);
                }
            }
        });
    }
}
