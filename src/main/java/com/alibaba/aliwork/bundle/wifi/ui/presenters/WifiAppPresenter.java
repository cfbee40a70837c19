/*
 * Presenter for the WiFi check screen, connecting a WifiAppView to a NetworkUtils helper and a
 * WifiAppInteractor. The constructor builds both and a main-looper handler, and attachView leads
 * through startWithView to a StartCheckTask posted 100 ms later. checkCurrentNetwork reads the
 * current SSID and, for the network named by WifiAppView.AURCENTER, calls startRpcCheck. That
 * method shows RPC step 1 and runs NetworkCheckTask on the shared executor. The static MsgReceiver
 * turns system WiFi broadcasts into view messages or handler message 1004, and detachView clears
 * the view and unregisters that receiver.
 */
package com.alibaba.aliwork.bundle.wifi.ui.presenters;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.aliwork.bundle.wifi.interactors.SsoTicketListener;
import com.alibaba.aliwork.bundle.wifi.interactors.TenantWifiRpcListener;
import com.alibaba.aliwork.bundle.wifi.interactors.WifiAppInteractor;
import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.wifi.ui.WifiAppView;
import com.alibaba.aliwork.bundle.wifi.widget.WifiRpcChildLayout;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

/**
 * Presenter for the WiFi screen. view and handler are static so MsgReceiver can
 * reach them, and every new instance replaces both for all callers.
 */
public final class WifiAppPresenter implements Presenter {
    /**
     * Cleared by detachView; checkCurrentNetwork, startRpcCheck and both showMessage calls in
     * MsgReceiver test it for null first.
     */
    static WifiAppView view;
    /**
     * Bound to the main looper, so StartCheckTask, DelayedCheckTask and message 1004 are handled
     * on the UI thread.
     */
    static Handler handler;
    Context context;
    public NetworkUtils wifiHelper;
    WifiAppInteractor interactor;

    public WifiAppPresenter(Context context) {
        this.context = context;
        this.wifiHelper = new NetworkUtils(context);
        this.interactor = new WifiAppInteractor();
        handler = new PresenterHandler(this, Looper.getMainLooper());
    }

    /**
     * The map goes to SsoTicketCallback together with this presenter; loginService gets a listener
     * that wraps the interactor and that callback, so the ticket result comes back through the
     * callback.
     */
    final void requestSsoTicket(Map map) {
        WifiAppInteractor interactor = this.interactor;
        SsoTicketCallback callback = new SsoTicketCallback(this, map);
        interactor.loginService.getSsoTicket(new SsoTicketListener(interactor, callback));
    }

    /**
     * Uses the shared static handler, so the check runs on the main thread about 500 ms after this
     * call.
     */
    final void scheduleDelayedCheck() {
        handler.postDelayed(new DelayedCheckTask(this), 500L);
    }

    /**
     * The map is passed on unchanged as the RPC argument, and the reply is routed through
     * TenantWifiCallback by way of the interactor's listener.
     */
    final void requestTenantWifi(Map map) {
        WifiAppInteractor interactor = this.interactor;
        TenantWifiCallback callback = new TenantWifiCallback(this);
        interactor.wifiAppService.beehiveTenantWifiRpc(map, new TenantWifiRpcListener(interactor, callback));
    }

    /**
     * WiFi Engine Start.
     */
    public final void enableWifi() {
        // Uses the helper's context for the system service, and asks for WiFi only when it is off.
        WifiManager wifiManager = (WifiManager) this.wifiHelper.context
                .getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public final void startWithView(WifiAppView view) {
        // Writes the static field, so every presenter instance and MsgReceiver see this view.
        this.view = view;
        // Set before StartCheckTask runs 100 ms later, so code reading AppContextHolder.appContext
        // finds it.
        AppContextHolder.appContext = this.context.getApplicationContext();
        handler.postDelayed(new StartCheckTask(this), 100);
    }

    @Override
    public final void attachView(Object view) {
        // Any object that is not a WifiAppView throws ClassCastException here.
        WifiAppView wifiAppView = (WifiAppView) view;
        startWithView(wifiAppView);
    }

    public final void checkCurrentNetwork() {
        if (view != null) {
            // Expects a "currentNetwork" object holding "errorCode" and "SSID"; a nonzero
            // errorCode shows nothing at all.
            JSONObject status = this.wifiHelper.getWifiStatus();
            JSONObject currentST = status.getJSONObject("currentNetwork");
            int errorCode = currentST.getIntValue("errorCode");
            String SSID = currentST.getString("SSID");
            if (errorCode == 0) {//only if 0
                if (TextUtils.isEmpty(SSID)) {
                    view.showMessage(WifiAppView.CODE_NO_VALID_WIFI_CONNECT);
                }// Network disconnected.
                else {
                    // The office SSID starts the full check; any other SSID, such as "Guest", is
                    // passed as the message text itself, showMessage("Guest").
                    if (SSID.equals(WifiAppView.AURCENTER)) {
                        startRpcCheck();
                    } else {
                        view.showMessage("" + SSID);
                    }
                }
            }
        }
    }

    public final boolean isOfficeNetwork() {
        JSONObject status = this.wifiHelper.getWifiStatus();
        JSONObject currentST = status.getJSONObject("currentNetwork");
        String SSID = currentST.getString("SSID");
        // Calling equals on the constant makes a null SSID return false instead of throwing.
        return WifiAppView.AURCENTER.equals(SSID);
    }

    public final String getCurrentSsid() {
        JSONObject status = this.wifiHelper.getWifiStatus();
        JSONObject currentST = status.getJSONObject("currentNetwork");
        String ssid = currentST.getString("SSID");
        if (TextUtils.isEmpty(ssid)) {// Network disconnected.
            // An empty SSID comes back as CODE_NO_VALID_WIFI_CONNECT, not as empty or null.
            ssid = WifiAppView.CODE_NO_VALID_WIFI_CONNECT;
        }

        return ssid;
    }

    @Override
    public final void detachView() {
        view = null;
        // Does nothing when no receiver is registered, so it is harmless to call more than once.
        MsgReceiver.unregister();
    }

    public final void startRpcCheck() {
        if (view != null) {
            // Checks run in this order: WiFi enabled, then connected to the office network (WifiAppView.AURCENTER). Only then does
            // the view move to step 1 and the network check start on TaskExecutor's executor.
            if (!this.wifiHelper.isWifiEnabled()) {
                view.showMessage(WifiAppView.CODE_WIFI_CLOSED);
            } else if (!NetworkUtils.isWifiConnected(context) || !isOfficeNetwork()) {// Network
                // disconnected.
                view.showMessage(WifiAppView.CODE_NO_VALID_WIFI_CONNECT);
            } else {
                view.showRpcStep(WifiRpcChildLayout.WIFIRPCSTEP1);
                // The network check runs off the main thread; the view has already been moved to
                // step 1.
                AppContextHolder.getExecutor().execute(new NetworkCheckTask(this));

            }
        }
    }

    /**
     * Holds a single static instance: register creates and registers it once, and unregister
     * clears both statics so a later register starts fresh.
     */
    static class MsgReceiver extends BroadcastReceiver {
        static Context appContext;
        static MsgReceiver instance;
        WifiManager wifiManager;

        private MsgReceiver(WifiManager wifiManager) {
            this.wifiManager = wifiManager;
        }

        public static void unregister() {
            if (appContext != null && instance != null) {
                try {
                    // Failures are swallowed, and the statics are still cleared afterwards.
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
                    // Later calls reuse the receiver already registered until unregister runs.
                    if (instance == null) {
                        instance = new MsgReceiver(wifiManager);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                        context.registerReceiver(instance, intentFilter);
                    }
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.net.wifi.STATE_CHANGE")) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Only a fully completed association reports an SSID. formatSsid is used only to
                // test for emptiness; the raw getSSID value is what gets shown.
                if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                    String ssid = wifiInfo.getSSID();
                    if (!TextUtils.isEmpty(NetworkUtils.formatSsid(ssid)) && WifiAppPresenter.view != null) {
                        WifiAppPresenter.view.showMessage(ssid);
                    }
                }
            }

            else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                // A broadcast without the extra defaults to DISABLED and is treated as WiFi off.
                int wifiState = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED && WifiAppPresenter.view != null) {
                    WifiAppPresenter.view.showMessage(WifiAppView.CODE_WIFI_CLOSED);
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    // Sent without a view check; what happens next depends on the handler.
                    WifiAppPresenter.handler.sendEmptyMessage(1004);
                }
            }
        }
    }
}
