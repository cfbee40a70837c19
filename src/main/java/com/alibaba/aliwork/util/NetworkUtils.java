/*
 * Answers connectivity questions: the static checks read the active network from
 * ConnectivityManager through activeNetwork, the instance methods read Wi-Fi state through the
 * given context, and getIpAddress scans the local interfaces. Every static check treats a null
 * context or a missing manager as no network, so they return false, -1 or STATUS_NONE rather than
 * throw.
 */
package com.alibaba.aliwork.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.aliwork.AppContextHolder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * NetworkUtils, the device's connection state and address
 */
public final class NetworkUtils {
    /** getNetworkStatus: no connection, Wi-Fi, mobile, other. */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_MOBILE = 2;
    public static final int STATUS_OTHER = 3;

    /** The context whose Wi-Fi the instance methods read (the one-key Wi-Fi screens). */
    public final Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    /** Whether Wi-Fi is switched on. */
    public boolean isWifiEnabled() {
        // A missing Wi-Fi service reads as switched off.
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    /**
     * {currentNetwork: {errorCode, SSID}}: errorCode 0 with the quoted SSID of the connected
     * network ("" when none), 1 when Wi-Fi is off.
     */
    public com.alibaba.fastjson.JSONObject getWifiStatus() {
        com.alibaba.fastjson.JSONObject current = new com.alibaba.fastjson.JSONObject();
        if (!isWifiEnabled()) {
            current.put("errorCode", 1);
            current.put("SSID", "");
        } else {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
            // The SSID is reported only when Wi-Fi is also the active, connected network; Wi-Fi
            // switched on while traffic goes over mobile gives an empty SSID.
            String ssid = info == null || !isWifiConnected(context) ? "" : info.getSSID();
            current.put("errorCode", 0);
            // Android reports <unknown ssid> when it can't tell the name; that and null both
            // become "", and a real name keeps its quotes, e.g. "\"office\"", which formatSsid
            // strips.
            current.put("SSID", ssid == null || "<unknown ssid>".equals(ssid) ? "" : ssid);
        }
        com.alibaba.fastjson.JSONObject status = new com.alibaba.fastjson.JSONObject();
        status.put("currentNetwork", current);
        return status;
    }

    /** The same answer as getWifiStatus. */
    public com.alibaba.fastjson.JSONObject getWifiInfo() {
        return getWifiStatus();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network gives null, which every caller reads as
        // disconnected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * isConnected and isNetworkConnected are plain aliases of isNetworkAvailable.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Connection state of the application context. */
    public static boolean isOnline() {
        return isNetworkAvailable(AppContextHolder.getContext());
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi must be the active, connected network; a Wi-Fi link that isn't the active one
        // answers false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network's ConnectivityManager type, -1 without one. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting also gives -1.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /**
     * Maps the type to the STATUS constants: TYPE_ETHERNET or TYPE_VPN gives STATUS_OTHER, and no
     * connected network gives STATUS_NONE.
     */
    public static int getNetworkStatus(Context context) {
        int type = getNetworkType(context);
        if (type == -1) {
            return STATUS_NONE;
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            return STATUS_WIFI;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            return STATUS_MOBILE;
        }
        return STATUS_OTHER;
    }

    /** The first IPv4 address that is not a loopback one, "" without one. */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces come in the order the system lists them, so with Wi-Fi and mobile both up
            // either address may be returned; IPv6 and loopback addresses are skipped.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        // Also the result when listing the interfaces fails.
        return "";
    }

    /** Drops the quotes Android puts around an SSID: "\"office\"" gives "office". */
    public static String formatSsid(String ssid) {
        // The length check stops a lone quote from counting as both ends, where substring(1, 0)
        // would throw; "\"\"" gives "" and null comes back as null.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
