/*
 * Holds app and device facts in one eagerly created instance. init copies in the passed ttid, app
 * name and group, then reads the package version name, the Android ID and the network operator
 * name through the context. Until init runs, ttid, appName and appGroup are null, the version,
 * deviceId and cmcc fields are "", and only the Build fields are filled. getInstance does not call
 * init, so it must run before the instance is read.
 */
package com.alibaba.aliwork.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * AliworkConfig, the app's and the device's fixed facts, read once at start
 */
public final class AliworkConfig {
    private static final AliworkConfig instance = new AliworkConfig();

    public String ttid;
    public String appName;
    public String appGroup;
    /** The package's version name; version, appVersion and h5Version are the same value. */
    public String versionName = "";
    public String version = "";
    public String appVersion = "";
    public String h5Version = "";
    public String osVersion = Build.VERSION.RELEASE;
    public String brand = Build.BRAND;
    public String model = Build.MODEL;
    public String deviceModel = Build.MODEL;
    public String deviceId = "";
    /** The mobile network operator's name, "" without one. */
    public String cmcc = "";

    private AliworkConfig() {
    }

    public static AliworkConfig getInstance() {
        return instance;
    }

    /**
     * Each call overwrites the shared instance's fields; a second call replaces the values, it
     * does not merge them.
     */
    public static void init(Context context, String ttid, String appName, String appGroup) {
        AliworkConfig config = instance;
        config.ttid = ttid;
        config.appName = appName;
        config.appGroup = appGroup;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName keeps the previous value, "" on the first call; a missing package
            // is swallowed and leaves it the same way.
            if (info.versionName != null) {
                config.versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Copied after the try, so the three aliases match versionName whether or not the lookup
        // succeeded.
        config.version = config.versionName;
        config.appVersion = config.versionName;
        config.h5Version = config.versionName;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID or operator name becomes "", so callers can read these fields without
        // null checks.
        config.deviceId = androidId == null ? "" : androidId;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperatorName();
        config.cmcc = operator == null ? "" : operator;
    }

    public String getClientVersion() {
        return version;
    }
}
