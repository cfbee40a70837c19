/*
 * Adapts the tenant Wi-Fi service's callback to the interactor's callback interface, forwarding
 * success, and the error code with its message, unchanged on the calling thread.
 */
package com.alibaba.aliwork.bundle.wifi.interactors;

import com.alibaba.aliwork.bundle.wifi.WifiAppService;

/**
 * Hands the tenant Wi-Fi service's answer on to the Wi-Fi presenter's callback.
 */
public final class TenantWifiRpcListener implements WifiAppService.IWifiRpcAlicenterCallBack {
    final WifiAppInteractor interactor;
    final WifiAppInteractor.IWifiRpcAlicenterCallBack callback;

    public TenantWifiRpcListener(WifiAppInteractor interactor, WifiAppInteractor.IWifiRpcAlicenterCallBack callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onFailed(String errorCode, String message) {
        // Both values pass through as given; nothing is retried or translated at this layer.
        callback.onFailed(errorCode, message);
    }
}
