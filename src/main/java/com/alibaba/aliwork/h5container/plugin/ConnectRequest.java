package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.net.wifi.WifiManager;

import com.alipay.mobile.h5container.api.H5BridgeContext;

/**
 * A request to join a Wi-Fi network: the network found by the scan, its password, and where the
 * answer goes.
 */
final class ConnectRequest {
    final String capabilities;
    final String ssid;
    final String password;
    Activity activity;
    H5BridgeContext bridgeContext;
    WifiManager wifiManager;

    ConnectRequest(String capabilities, String ssid, String password) {
        this.capabilities = capabilities;
        this.ssid = ssid;
        this.password = password;
    }
}
