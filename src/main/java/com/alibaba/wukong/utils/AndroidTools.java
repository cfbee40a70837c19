/*
 * Two Android helpers: a check of the running SDK level against a minimum, and a lookup of a
 * string in the application's manifest meta-data.
 */
package com.alibaba.wukong.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AndroidTools {
    public static boolean isCompatibleApiLevel(int level) {
        // True when the device is at or above the level; for example, level 23 on an API 28 device
        // gives true.
        return Build.VERSION.SDK_INT >= level;
    }

    /** A string from the application's meta-data, or null. */
    public static String getMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        // GET_META_DATA is needed for metaData to be filled in; without that flag the bundle is
        // null.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData == null ? null : info.metaData.getString(key);
    }
}
