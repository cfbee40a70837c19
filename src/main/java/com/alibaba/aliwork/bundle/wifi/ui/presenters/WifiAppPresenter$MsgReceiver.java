package com.alibaba.aliwork.bundle.wifi.ui.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.aliwork.util.NetworkUtils;

/**
 * One shared receiver. register and unregister set and clear appContext and instance together.
 */
class WifiAppPresenter$MsgReceiver extends BroadcastReceiver {
    static Context appContext;
    static WifiAppPresenter$MsgReceiver instance;
    WifiManager wifiManager;

    private WifiAppPresenter$MsgReceiver(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public static void unregister() {
        // Does nothing if register never ran. A failed unregister is swallowed, and both fields
        // are still cleared.
        if (appContext != null && instance != null) {
            try {
                appContext.unregisterReceiver(instance);
            } catch (Exception e) {
                // receiver was not registered
            }
            appContext = null;
            instance = null;
        }
    }

    public static void register(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (context != null) {
            if (wifiManager != null) {
                appContext = context;
                // Only the first call creates and registers the receiver. Later calls just replace
                // appContext.
                if (instance == null) {
                    instance = new WifiAppPresenter$MsgReceiver(wifiManager);
                    IntentFilter localIntentFilter = new IntentFilter();
                    localIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
                    localIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    context.registerReceiver(instance, localIntentFilter);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.net.wifi.STATE_CHANGE")) {
            WifiInfo localWifiInfo = wifiManager.getConnectionInfo();
            // Only reacts once the supplicant reports COMPLETED. formatSsid only decides
            // emptiness; the raw, possibly quoted SSID is what the view gets.
            if (localWifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                String ssid = localWifiInfo.getSSID();
                if (!TextUtils.isEmpty(NetworkUtils.formatSsid(ssid)) && WifiAppPresenter.view != null) {
                    WifiAppPresenter.view.showMessage(ssid);
                }
            }
        }

        else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
            // A missing extra defaults to DISABLED, so it is treated as WiFi off.
            int i = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_DISABLED);
            if (i == WifiManager.WIFI_STATE_DISABLED && WifiAppPresenter.view != null) {
                WifiAppPresenter.view.showMessage("1002");
            } else if (i == WifiManager.WIFI_STATE_ENABLED) {
                // Sent even when no view is attached; the handler decides what message 1004 does.
                WifiAppPresenter.handler.sendEmptyMessage(1004);
            }
        }
    }
}
