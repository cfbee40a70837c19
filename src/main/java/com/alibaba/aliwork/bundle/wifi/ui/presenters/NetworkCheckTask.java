package com.alibaba.aliwork.bundle.wifi.ui.presenters;

import java.util.HashMap;
import java.util.Map;

/**
 * The office network steps, off the main thread: first the SSO ticket, then the tenant Wi-Fi
 * authorization (SsoTicketCallback goes on from there).
 */
final class NetworkCheckTask implements Runnable {
    final WifiAppPresenter presenter;

    NetworkCheckTask(WifiAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ssid", presenter.getCurrentSsid());
        presenter.requestSsoTicket(params);
    }
}
