/*
 * Answers three page calls about Wi-Fi: reading the current connection, listing nearby networks,
 * and joining a network by SSID and BSSID. Answers that can't be given at once go through
 * MsgReceiver, a broadcast receiver kept in static fields. It listens for scan-finished or
 * connection-state broadcasts, sends the bridge result and unregisters itself. A join also posts
 * delayed messages to the static handler, and the receiver clears them once the connection
 * completes. Because these are statics, they hold only the latest pending join or forced scan.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.h5container.bean.WifiInfoBean;
import com.alibaba.aliwork.h5container.utils.WifiUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.ArrayList;
import java.util.List;

public final class WifiPlugin extends H5SimplePlugin {

    /**
     * Handler of the latest join, shared with MsgReceiver, which removes its messages and sets it
     * to null on success.
     */
    static Handler handler;

    /**
     * Copies each non-null bean into a JSON object whose keys match the bean's fields. Null
     * entries are skipped, and an empty list gives an empty array.
     */
    private static JSONArray buildWifiJsonArray(List<WifiInfoBean> wifiInfos) {
        JSONArray wifiList = new JSONArray();
        if (!wifiInfos.isEmpty()) {
            for (WifiInfoBean wifiInfoBean : wifiInfos) {
                if (wifiInfoBean != null) {
                    JSONObject network = new JSONObject();
                    network.put("BSSID", wifiInfoBean.getBSSID());
                    network.put("SSID", wifiInfoBean.getSSID());
                    network.put("isConnected", wifiInfoBean.isConnected());
                    network.put("ipAddress", wifiInfoBean.getIpAddress());
                    network.put("linkSpeed", wifiInfoBean.getLinkSpeed());
                    network.put("pskType", wifiInfoBean.getPskType());
                    network.put("rssi", wifiInfoBean.getRssi());
                    network.put("security", wifiInfoBean.getSecurity());
                    network.put("signalLevel", wifiInfoBean.getSignalLevel());
                    wifiList.add(network);
                }
            }
        }
        return wifiList;
    }

    /**
     * Builds a configuration from the scanned capabilities and adds it. It then registers the
     * receiver that waits for that network id to finish connecting, and finally enables the
     * network.
     */
    static void connectToNetwork(ConnectRequest request) {
        int securityMode = WifiUtils.getSecurityType(request.capabilities);
        WifiConfiguration wifiConfig = null;
        WifiManager manager = request.wifiManager;
        String SSID = request.ssid;
        String password = request.password;

        wifiConfig = new WifiConfiguration();
        // The platform expects a plain SSID wrapped in double quotes, so MyNet is stored as
        // "MyNet"; the keys below are quoted the same way.
        wifiConfig.SSID = "\"" + SSID + "\"";

        // Modes come from WifiUtils.getSecurityType, and any other value leaves only the SSID set.
        switch (securityMode) {
            case 0: // open network
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;

            case 1: // WEP
                wifiConfig.wepKeys[0] = "\"" + password + "\"";
                wifiConfig.wepTxKeyIndex = 0;
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                break;

            case 2: // WPA/WPA2 PSK
                wifiConfig.preSharedKey = "\"" + password + "\"";
                wifiConfig.hiddenSSID = true;
                wifiConfig.status = WifiConfiguration.Status.ENABLED;
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                break;
        }

        int networkId = manager.addNetwork(wifiConfig);
        // Registered before enableNetwork so that the state broadcasts of this attempt can reach
        // it. If a receiver is already registered, that one is kept.
        MsgReceiver.registerScanReceiver(request.activity, request.wifiManager, networkId, request.bridgeContext);

        if (manager == null) {
            manager = (WifiManager) AppContextHolder.getContext().getSystemService(Context.WIFI_SERVICE);
        }

        // Passing true tries to connect to this network and disables the others; saveConfiguration
        // keeps the added network.
        manager.enableNetwork(networkId, true);
        manager.setWifiEnabled(true);
        manager.saveConfiguration();
    }

    /**
     * Sends the last cached scan results, not a new scan, as a wifiList array. A null list from
     * the manager still answers with an empty array.
     */
    static void sendScanResults(WifiManager manager, H5BridgeContext bridgeContext) {
        List<WifiInfoBean> wifilist = null;
        List<ScanResult> scanResults = manager.getScanResults();
        WifiInfo currentWifi = manager.getConnectionInfo();
        if (scanResults != null) {
            wifilist = new ArrayList<WifiInfoBean>(scanResults.size());
        }

        // Wrap each scan result in a WifiInfoBean
        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                WifiInfoBean bean = new WifiInfoBean(result.SSID, result.BSSID);
                // A result counts as connected only when its BSSID equals the current connection's
                // non-empty BSSID. Only that entry gets an IP address; the others get an empty
                // string.
                if (currentWifi != null && !TextUtils.isEmpty(currentWifi.getBSSID())
                        && currentWifi.getBSSID().equals(result.BSSID)) {
                    bean.setConnected(true);
                    bean.setIpAddress(WifiUtils.intToIp(currentWifi.getIpAddress()));
                } else {
                    bean.setConnected(false);
                    bean.setIpAddress("");
                }

                // [WPA-PSK-CCMP][WPA2-PSK-CCMP] contains both tags and gives WPA_WPA2.
                // [WPA2-PSK-CCMP] alone gives WPA2, and [ESS], with neither tag, gives UNKNOWN.
                boolean wpa = result.capabilities.contains("WPA-PSK");
                boolean wpa2 = result.capabilities.contains("WPA2-PSK");
                WifiUtils.PskType psk = wpa2 && wpa ? WifiUtils.PskType.WPA_WPA2 : wpa2 ? WifiUtils.PskType.WPA2
                        : wpa ? WifiUtils.PskType.WPA : WifiUtils.PskType.UNKNOWN;
                bean.setPskType(psk.toInt());

                // rssi is the raw scan level in dBm, while signalLevel is always sent as 0.
                bean.setRssi(result.level);
                bean.setSecurity(WifiUtils.getSecurityType(result.capabilities));
                // TODO 设置信号强度
                bean.setSignalLevel(0);

                wifilist.add(bean);

            }
        }

        if (wifilist != null) {
            JSONObject result = new JSONObject();
            if (wifilist.isEmpty()) {
                result.put("wifiList", new JSONArray());
            } else {
                result.put("wifiList", buildWifiJsonArray(wifilist));
            }
            bridgeContext.sendBridgeResult(result);
        } else {
            JSONObject result = new JSONObject();
            result.put("wifiList", new JSONArray());
            bridgeContext.sendBridgeResult(result);
        }
    }

    /**
     * Dispatches on the action name. Each handled branch either answers now or arranges a later
     * answer, and sets hasResponsed so the event is consumed here.
     */
    @Override
    public final boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        String action = event.getAction();
        boolean hasResponsed = false;
        if ("getWifiInfo".equals(action)) {
            WifiManager wifiManager = (WifiManager) event.getActivity().getSystemService(Context.WIFI_SERVICE);
            // When the radio is off this reports errorCode 10 and does not turn Wi-Fi on, unlike
            // getWifiList and connectWifi.
            if (!wifiManager.isWifiEnabled()) {
                JSONObject result = new JSONObject();
                result.put("errorCode", "10");
                result.put("errorMessage", "wifi is disenabled");
                bridgeContext.sendBridgeResult(result);
            } else {

                WifiInfo info = wifiManager.getConnectionInfo();
                // On success, errorCode 0 sits inside currentNetwork, while the failure codes 10
                // and 11 sit at the top level of the result.
                if (info != null) {
                    JSONObject connectedNetwork = new JSONObject();
                    connectedNetwork.put("errorCode", "0");
                    connectedNetwork.put("SSID", info.getSSID());
                    connectedNetwork.put("BSSID", info.getBSSID());
                    connectedNetwork.put("MAC", WifiUtils.getMacAddress());
                    connectedNetwork.put("ipAddress", WifiUtils.intToIp(info.getIpAddress()));
                    connectedNetwork.put("linkSpeed", info.getLinkSpeed());
                    connectedNetwork.put("rssi", info.getRssi());
                    JSONObject result = new JSONObject();
                    result.put("currentNetwork", connectedNetwork);
                    bridgeContext.sendBridgeResult(result);
                } else {
                    JSONObject result = new JSONObject();
                    result.put("errorCode", "11");
                    result.put("errorMessage", "wifi is not connected");
                    bridgeContext.sendBridgeResult(result);
                }

            }
            hasResponsed = true;
        } else if ("getWifiList".equals(action)) {
            String type = H5Utils.getString(event.getParam(), "type", "");
            // Only type forcedScan starts a new scan; any other or missing value answers at once
            // from the last results.
            boolean forcedScan = "forcedScan".equals(type);
            WifiManager wifiManager = (WifiManager) event.getActivity().getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }

            if (forcedScan) {
                // The receiver is registered before startScan so the results broadcast reaches it.
                // It then sends the list and unregisters.
                MsgReceiver.registerScanReceiver(event.getActivity(), wifiManager, bridgeContext);
                wifiManager.startScan();
            } else {
                sendScanResults(wifiManager, bridgeContext);
            }
            hasResponsed = true;

        } else if ("connectWifi".equals(action)) {
            hasResponsed = true;
            try {
                JSONObject param = event.getParam();
                String ssid = H5Utils.getString(param, "SSID", "");
                String bssid = H5Utils.getString(param, "BSSID", "");
                // Timeout in milliseconds, 5000 if absent; message 1 is posted to the handler
                // after this delay.
                int timeout = H5Utils.getInt(param, "timeout", 5000);
                String password = H5Utils.getString(param, "password", "");

                if (TextUtils.isEmpty(bssid) || TextUtils.isEmpty(ssid)) {
                    JSONObject result = new JSONObject();
                    result.put("errorCode", "2");
                    result.put("errorMessage", "BSSID or SSID is empty");
                    bridgeContext.sendBridgeResult(result);
                } else {

                    WifiManager wifiManager = (WifiManager) event.getActivity().getSystemService(Context.WIFI_SERVICE);
                    wifiManager.setWifiEnabled(true);

                    boolean isConnected = false;
                    WifiInfo currentWifi = wifiManager.getConnectionInfo();

                    // Already joined means the same BSSID and an SSID that matches either as given
                    // or in quotes, since the platform may report "MyNet" for MyNet. In that case
                    // success is sent without reconnecting.
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(bssid) && currentWifi != null
                            && bssid.equals(currentWifi.getBSSID()) && (ssid.equals(currentWifi.getSSID())
                            || ("\"" + ssid + "\"").equals(currentWifi.getSSID()))) {
                        isConnected = true;
                    }

                    if (isConnected) {
                        JSONObject result = new JSONObject();
                        result.put("state", "success");
                        bridgeContext.sendBridgeResult(result);
                    } else {
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        ScanResult scanResult = null;
                        // Both SSID and BSSID must match a cached scan result, and that result's
                        // capabilities decide the security mode of the configuration.
                        for (ScanResult r : scanResults) {
                            if (bssid.equals(r.BSSID) && ssid.equals(r.SSID)) {
                                scanResult = r;
                                break;
                            }
                        }
                        if (scanResult != null) {
                            ConnectRequest request = new ConnectRequest(scanResult.capabilities, ssid, password);
                            request.activity = event.getActivity();
                            request.bridgeContext = bridgeContext;
                            request.wifiManager = wifiManager;
                            connectToNetwork(request);

                            // A fresh handler replaces the previous one. Message 1 is due after
                            // the timeout, and message 2, carrying the request, after one second.
                            // Both are removed if the receiver sees the connection complete first.
                            handler = new WifiTimeoutHandler(bridgeContext);
                            handler.sendEmptyMessageDelayed(1, timeout);
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            msg.obj = request;
                            handler.sendMessageDelayed(msg, 1000);
                        } else {
                            JSONObject result = new JSONObject();
                            result.put("errorCode", "10");
                            result.put("errorMessage", "can't find the hot pints");
                            bridgeContext.sendBridgeResult(result);
                        }

                    }
                }
            } catch (Exception e) {
                // Any exception thrown in this branch becomes errorCode 3 with the exception's
                // message, so the page still gets an answer.
                JSONObject result = new JSONObject();
                result.put("errorCode", "3");
                result.put("errorMessage", e.getMessage());
                bridgeContext.sendBridgeResult(result);
            }

        }
        // Actions this plugin does not handle go to the default implementation.
        if (!hasResponsed) {
            return super.handleEvent(event, bridgeContext);
        } else {
            return true;
        }
    }

    /**
     * Subscribes to the three actions that handleEvent answers.
     */
    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("getWifiInfo");
        filter.addAction("getWifiList");
        filter.addAction("connectWifi");
    }

    /**
     * Receiver for one pending forced scan or join. The static instance and context record what is
     * registered, so unregister can undo it from anywhere.
     */
    static class MsgReceiver extends BroadcastReceiver {
        static MsgReceiver instance;
        static Context context;
        H5BridgeContext bridgeContext;
        int networkId;
        WifiManager wifiManager;

        private MsgReceiver(WifiManager wifiManager, int networkId, H5BridgeContext bridgeContext) {
            this.wifiManager = wifiManager;
            this.networkId = networkId;
            this.bridgeContext = bridgeContext;
        }

        /**
         * Does nothing when nothing is registered. The finally block clears both statics even if
         * unregistering throws, so the next registration starts fresh.
         */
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

        /**
         * Listens for network state changes. The context is updated even when a receiver already
         * exists, but a new receiver is created and registered only when none exists. An existing
         * receiver therefore keeps its own network id and bridge context.
         */
        public static void registerScanReceiver(Context context, WifiManager manager, int networkId,
                                                H5BridgeContext bridgeContext) {
            if ((context == null) || (manager == null)) {
                return;
            }
            MsgReceiver.context = context;
            if (MsgReceiver.instance == null) {
                MsgReceiver.instance = new MsgReceiver(manager, networkId, bridgeContext);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.wifi.STATE_CHANGE");
                context.registerReceiver(MsgReceiver.instance, filter);
            }
        }

        /**
         * Unlike the join version, this always creates and registers a new receiver for scan
         * broadcasts, replacing the static one without unregistering it.
         */
        public static void registerScanReceiver(Context context, WifiManager manager, H5BridgeContext bridgeContext) {
            MsgReceiver.context = context;
            MsgReceiver.instance = new MsgReceiver(manager, 0, bridgeContext);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.SCAN_RESULTS");
            context.registerReceiver(MsgReceiver.instance, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Every state-change broadcast is checked. Success needs the reported network id to
            // equal the one addNetwork returned and the supplicant to reach COMPLETED; otherwise
            // the receiver keeps waiting.
            if (action.equals("android.net.wifi.STATE_CHANGE")) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if ((info.getNetworkId() == networkId) && (info.getSupplicantState() == SupplicantState.COMPLETED)) {

                    JSONObject result = new JSONObject();
                    result.put("state", "success");
                    bridgeContext.sendBridgeResult(result);

                    // Removes the pending timeout and request messages so none of them is handled
                    // after success.
                    if (WifiPlugin.handler != null) {
                        WifiPlugin.handler.removeCallbacksAndMessages(null);
                        WifiPlugin.handler = null;
                    }

                    unregister();
                }

            } else if (action.equals("android.net.wifi.SCAN_RESULTS")) {
                // A finished scan answers once with the fresh list and then stops listening.
                WifiPlugin.sendScanResults(wifiManager, bridgeContext);
                unregister();
            }
        }
    }
}
