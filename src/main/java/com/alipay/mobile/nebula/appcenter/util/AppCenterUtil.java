/*
 * Gathers Android helpers that read the host app through H5Global's context or a passed Context:
 * the app's private data directory, a coarse network label, Base64 decoding to text, and whether
 * the app is debuggable. Failures while querying the system are logged or swallowed. Each method
 * then falls back to a default (null, "Unknown" or false) instead of throwing.
 */
package com.alipay.mobile.nebula.appcenter.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.mobile.h5container.api.H5Global;
import com.alipay.mobile.nebula.util.H5Log;

public class AppCenterUtil {

    /**
     * Evaluated once when the class loads, so H5Global must already hold a context by then;
     * otherwise the lookup fails and the value stays false for the life of the process.
     */
    public static final boolean debuggable = isDebuggable();

    /**
     * Reads the data directory from this package's PackageInfo, or returns null when the lookup
     * throws.
     */
    public static String getDataDir() {
        Context ctx = H5Global.getContext();
        PackageManager packageManager = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        String dataDir = null;

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            dataDir = packageInfo.applicationInfo.dataDir;

        } catch (Throwable e) {
            H5Log.e("H5AppCenterUtil", "exception detail", e);
        }

        return dataDir;
    }

    /**
     * Maps the active network to "WIFI", "2G", "3G", "4G", "NotReachable" or "Unknown"; for
     * example, an active mobile network on LTE yields "4G", and no active network yields
     * "Unknown".
     */
    public static String getNetworkType2(Context context) {
        String netType = "Unknown";

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            // Any throwable here leaves info null, so the method returns "Unknown".
            info = cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            H5Log.e("H5AppCenterUtil", "get network info exception.", t);
        }
        if (info != null) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_ETHERNET:
                    netType = "WIFI";
                    break;
                // Every connection type other than Wi-Fi and Ethernet lands here and is classified
                // by the telephony radio type rather than by the connection itself.
                default:
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    int networkType = telephonyManager.getNetworkType();

                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:

                        case TelephonyManager.NETWORK_TYPE_CDMA:

                        case TelephonyManager.NETWORK_TYPE_EDGE: // 2.75G, EDGE = Enhanced Data rates for GSM Evolution
                        case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G, 1xRTT = 1 times Radio Transmission Technology
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netType = "2G";
                            break;

                        case TelephonyManager.NETWORK_TYPE_UMTS: // 3G, UMTS = Universal Mobile Telecommunications System
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G, EVDO = Evolution - Data Optimized
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G, lxEV-DO = 1 times Evolution - Data Optimized
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G, lxEV-DO Rev. B
                        case TelephonyManager.NETWORK_TYPE_EHRPD:  // 3.5G, eHRPD = Evolved High-Rate Packet Data
                        case TelephonyManager.NETWORK_TYPE_HSPAP:  // 3.75G, HSPA+
                            netType = "3G";
                            break;

                        case TelephonyManager.NETWORK_TYPE_LTE:  // 4G, LTE = Long-Term Evolution
                            netType = "4G";
                            break;

                        // Radio types not listed above, including newer ones, are reported as
                        // "NotReachable" even though a connection is active.
                        default:
                            netType = "NotReachable";
                            break;
                    }
            }
        }

        return netType;
    }

    /**
     * Returns null for null or empty input; malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String decodeBase64(String base64Text, int flags) {
        if(base64Text == null || TextUtils.isEmpty(base64Text)) {
            return null;
        }

        // The decoded bytes become a String in the platform default charset.
        return new String(Base64.decode(base64Text, flags));
    }
	/**
	 * Tests FLAG_DEBUGGABLE in the app's ApplicationInfo; any throwable, such as a missing
	 * context, yields false.
	 */
	private static boolean isDebuggable() {
		boolean ret = false;
		try {
			Context context = H5Global.getContext();
			ret = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Throwable t) {
		}

		return ret;
	}

}
