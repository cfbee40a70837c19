/*
 * Adapts LoginService's SSO ticket callback to the Wi-Fi interactor's callback interface, passing
 * the ticket or the error message through unchanged on whatever thread LoginService calls back on.
 */
package com.alibaba.aliwork.bundle.wifi.interactors;

import com.alibaba.aliwork.bundle.login.LoginService;

/**
 * Hands LoginService's SSO ticket answer on to the Wi-Fi presenter's callback.
 */
public final class SsoTicketListener implements LoginService.IGetSsoTicketCall {
    final WifiAppInteractor interactor;
    final WifiAppInteractor.IGetSsoTicketCall callback;

    public SsoTicketListener(WifiAppInteractor interactor, WifiAppInteractor.IGetSsoTicketCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String ticket) {
        // No thread switch happens here; the receiving callback must post to the main thread
        // itself if it touches views.
        callback.onSuccess(ticket);
    }

    @Override
    public void onFailed(String errorMsg) {
        callback.onFailed(errorMsg);
    }
}
