/*
 * Ends the tenant Wi-Fi authorization on the view: success shows step 3, failure shows the error
 * step, and the error code and message are not used.
 */
package com.alibaba.aliwork.bundle.wifi.ui.presenters;

import com.alibaba.aliwork.bundle.wifi.interactors.WifiAppInteractor;
import com.alibaba.aliwork.bundle.wifi.widget.WifiRpcChildLayout;

/**
 * The tenant Wi-Fi authorization: step 3 (done) or the error state.
 */
final class TenantWifiCallback implements WifiAppInteractor.IWifiRpcAlicenterCallBack {
    final WifiAppPresenter presenter;

    TenantWifiCallback(WifiAppPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts to the presenter's handler and skips the update when no view is attached, so an answer
     * that arrives after the screen is gone does nothing.
     */
    private void show(final int step) {
        WifiAppPresenter.handler.post(new Runnable() {
            @Override
            public void run() {
                if (WifiAppPresenter.view != null) {
                    WifiAppPresenter.view.showRpcStep(step);
                }
            }
        });
    }

    @Override
    public void onSuccess() {
        show(WifiRpcChildLayout.WIFIRPCSTEP3);
    }

    @Override
    public void onFailed(String errorCode, String message) {
        show(WifiRpcChildLayout.WIFIRPCERROR);
    }
}
