package com.alibaba.aliwork.h5container.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

class WifiPlugin$MsgReceiver extends BroadcastReceiver {
    static WifiPlugin$MsgReceiver instance;
    static Context context;
    H5BridgeContext bridgeContext;
    int networkId;
    WifiManager wifiManager;

    private WifiPlugin$MsgReceiver(WifiManager wifiManager, int networkId, H5BridgeContext bridgeContext) {
        this.wifiManager = wifiManager;
        this.networkId = networkId;
        this.bridgeContext = bridgeContext;
    }

    public static void unregister() {
        if ((context != null) && (instance != null)) {
            try {
                context.unregisterReceiver(instance);
                return;
            } catch (Exception e) {
                return;
            } finally {
                context = null;
                instance = null;
            }
        }
    }

    public static void registerScanReceiver(Context context, WifiManager manager, int networkId,
                                            H5BridgeContext bridgeContext01) {
        if ((context == null) || (manager == null)) {
            return;
        }
        WifiPlugin$MsgReceiver.context = context;
        if (WifiPlugin$MsgReceiver.instance == null) {
            WifiPlugin$MsgReceiver.instance = new WifiPlugin$MsgReceiver(manager, networkId, bridgeContext01);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.STATE_CHANGE");
            context.registerReceiver(WifiPlugin$MsgReceiver.instance, filter);
        }
    }

    public static void registerScanReceiver(Context context, WifiManager manager, H5BridgeContext bridgeContext) {
        WifiPlugin$MsgReceiver.context = context;
        WifiPlugin$MsgReceiver.instance = new WifiPlugin$MsgReceiver(manager, 0, bridgeContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.SCAN_RESULTS");
        context.registerReceiver(WifiPlugin$MsgReceiver.instance, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.net.wifi.STATE_CHANGE")) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if ((info.getNetworkId() == networkId) && (info.getSupplicantState() == SupplicantState.COMPLETED)) {

                JSONObject result = new JSONObject();
                result.put("state", "success");
                bridgeContext.sendBridgeResult(result);

                if (WifiPlugin.handler != null) {
                    WifiPlugin.handler.removeCallbacksAndMessages(null);
                    WifiPlugin.handler = null;
                }

                unregister();
            }

        } else if (action.equals("android.net.wifi.SCAN_RESULTS")) {
            WifiPlugin.sendScanResults(wifiManager, bridgeContext);
            unregister();
        }
    }
}
