/*
 * A lazily created singleton that holds the current network state. init reads the active network
 * once, and later changes arrive through the setters. setNetworkType maps a ConnectivityManager
 * type and mobile subtype to a type class. Derived answers such as carrier name, mobile, limited
 * and enabled are computed from that class, the APN and the availability flag. Queries backed by
 * settings read GlobalSettings on every call rather than caching.
 */
package com.uc.webview.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.dns.UcdnsManager;

import org.apache.http.HttpHost;

/**
 * The network the core is on (type class, carrier, APN, proxy) and the network switches read from
 * the settings. Type classes: 0 unknown, 1 slow mobile (2G), 2 fast mobile (3G and later), 3 wifi.
 */
public final class NetworkConfig {
    /**
     * Indexed by type class; getNetworkName maps anything out of range to unknown.
     */
    private static final String[] NETWORK_NAMES = {"unknown", "2g", "3g", "wifi"};
    private static NetworkConfig instance;

    private Context context;
    /**
     * A type class from 0 to 3, as set by setNetworkType.
     */
    private int networkType = 0;
    private String operatorId = "unknown";
    private String apn = "unknown";
    private boolean networkAvailable = false;
    private boolean wifiActive = false;
    private String networkStateInfo = "";
    private HttpHost proxyHost;
    /**
     * Returned by getConfigVersion; it only grows, by one for each onNetworkChanged.
     */
    private int configVersion = 0;

    private NetworkConfig() {
    }

    public static synchronized NetworkConfig getInstance() {
        if (instance == null) {
            instance = new NetworkConfig();
        }
        return instance;
    }

    /** Keeps the application context and reads the active network once. */
    public final void init(Context context) {
        // Only the application context is kept. init must run before getActiveNetworkInfo can
        // return a network.
        this.context = context.getApplicationContext();
        NetworkInfo info = getActiveNetworkInfo();
        // With no active network, the defaults stay: type 0, unavailable, operator unknown.
        if (info != null) {
            this.networkAvailable = info.isAvailable();
            // The current operator field is passed back in, so init keeps unknown unless an
            // operator was set earlier.
            setNetworkType(info.getType(), info.getSubtype(), this.operatorId);
        }
    }

    public final NetworkInfo getActiveNetworkInfo() {
        if (this.context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null before init, when the service is missing, or when no network is active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The type class of a mobile network subtype (TelephonyManager.NETWORK_TYPE_*). */
    public static int getNetworkTypeFor(int subtype) {
        // For example, LTE falls through to default and counts as fast mobile (2), as does any
        // subtype not listed.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            default:
                return 2;
        }
    }

    public static String getNetworkName(int type) {
        // For example, 3 gives wifi, while 7 or -1 give unknown.
        return type >= 0 && type < NETWORK_NAMES.length ? NETWORK_NAMES[type] : NETWORK_NAMES[0];
    }

    /** ConnectivityManager type and subtype of the active network, and its operator (SIM or BSSID). */
    public final synchronized void setNetworkType(int type, int subtype, String operatorId) {
        // Types other than wifi and mobile, such as ethernet, get class 0.
        if (type == ConnectivityManager.TYPE_WIFI) {
            this.networkType = 3;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            this.networkType = getNetworkTypeFor(subtype);
        } else {
            this.networkType = 0;
        }
        // A null operator is stored as unknown, so getCurrentKey never contains null.
        this.operatorId = operatorId == null ? "unknown" : operatorId;
    }

    public final synchronized int getNetworkType() {
        return this.networkType;
    }

    public final synchronized String getNetworkName() {
        return getNetworkName(this.networkType);
    }

    /** Names the current network and operator, e.g. "wifi:00:11:22:33:44:55". */
    public final synchronized String getCurrentKey() {
        // For example, fast mobile before any operator is set gives 3g:unknown.
        return getNetworkName(this.networkType) + ":" + this.operatorId;
    }

    /** The SIM operator (MCC and MNC) on a mobile network, the access point's BSSID on wifi. */
    public final synchronized String getOperatorId() {
        return this.operatorId;
    }

    public final synchronized void setApn(String apn) {
        this.apn = apn;
    }

    /** The carrier's access point, or "wifi". */
    public final synchronized String getCarrierName() {
        // The APN is reported for every non-wifi class, including 0.
        return this.networkType == 3 ? "wifi" : this.apn;
    }

    public final synchronized boolean isMobileNetwork() {
        return this.networkType == 1 || this.networkType == 2;
    }

    /** A carrier WAP access point, which reaches the web only through the carrier's gateway. */
    public final synchronized boolean isNetworkLimited() {
        // For example, an APN such as examplewap on a 2G network is limited, but not on wifi. The
        // suffix match is case-sensitive.
        return isMobileNetwork() && this.apn != null && this.apn.endsWith("wap");
    }

    public final synchronized void setNetworkAvailable(boolean available) {
        this.networkAvailable = available;
    }

    public final synchronized boolean isConnected() {
        return this.networkAvailable;
    }

    public final synchronized boolean hasNetConnection() {
        // Returns the same flag as isConnected.
        return this.networkAvailable;
    }

    /** 1 with a network, 0 without. */
    public final synchronized int getNetworkState() {
        return this.networkAvailable ? 1 : 0;
    }

    public final synchronized void setWifiActive(boolean active) {
        this.wifiActive = active;
    }

    public final synchronized void setNetworkStateInfo(String info) {
        this.networkStateInfo = info;
    }

    public final synchronized String getNetworkStateInfo() {
        return this.networkStateInfo;
    }

    public final synchronized void setProxyHost(HttpHost proxyHost) {
        this.proxyHost = proxyHost;
    }

    /** The proxy the request queue uses, null for direct connections. */
    public final synchronized HttpHost getProxyHost() {
        return this.proxyHost;
    }

    /** The system's default HTTP proxy, if any. */
    public final HttpHost getSystemProxy() {
        // Null when no default proxy host is configured. The port is used as the platform reports
        // it, and the scheme is always http.
        String host = Proxy.getDefaultHost();
        return host == null ? null : new HttpHost(host, Proxy.getDefaultPort(), "http");
    }

    /** Setting "NetworkViaProxy": 0 turns the system proxy off; -1 (default) and 1 use it. */
    public final boolean isProxyEnabled() {
        // The value is compared only with 0, so any other value turns the proxy on.
        return GlobalSettings.getInstance().getIntValue("NetworkViaProxy") != 0;
    }

    /** Setting "AdvancedUcproxyMode"; 3 is the smart mode that probes the proxy. */
    public final int getProxyMode() {
        return GlobalSettings.getInstance().getIntValue("AdvancedUcproxyMode");
    }

    /** The HTTP-DNS server set for this network, as chosen on the last network change. */
    public final int getServerIndex() {
        return UcdnsManager.serverMode;
    }

    /** Setting "AdvancedUploadStatsService". */
    public final boolean isStatEnabled() {
        return GlobalSettings.getInstance().getBoolValue("AdvancedUploadStatsService");
    }

    /** 2 reports unusually large downloads; statistics off gives 0. */
    public final int getStatMode() {
        return isStatEnabled() ? 2 : 0;
    }

    /** Whether referrers are recorded and prefetching may use them. */
    public final boolean isReferrerEnabled() {
        // Depends only on availability, not on the network type.
        return this.networkAvailable;
    }

    /** Prefetching runs only on a connected network that is not a carrier WAP gateway. */
    public final boolean isEnabled() {
        // For example, a connected wifi network is enabled; a connected mobile network on a WAP
        // APN is not.
        return this.networkAvailable && !isNetworkLimited();
    }

    /** The light pre-connect strategy is used on mobile networks, keep-alive on wifi. */
    public final boolean useLightKeepAlive() {
        // True for type class 1 or 2; unknown (0) and wifi (3) give false.
        return isMobileNetwork();
    }

    /** Media not yet prepared is reloaded after a switch to wifi. */
    public final boolean shouldReloadUnprepared() {
        return this.wifiActive;
    }

    /** Counts the network changes seen. */
    public final synchronized int getConfigVersion() {
        return this.configVersion;
    }

    public final synchronized void onNetworkChanged() {
        this.configVersion++;
    }
}
