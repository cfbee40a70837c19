/*
 * Identifies the running device once, when the class loads, by matching Build's brand and code
 * names against the DeviceModel list.
 */
package com.uc.webview.mobileinfo;

import android.os.Build;

/**
 * The device this runs on, as one of the known models (UNKNOWN for any other).
 */
public final class MobileInfo {
    public static final DeviceModel deviceModel = detect();

    private MobileInfo() {
    }

    /** A model matches when both the brand and the device or model code name match. */
    private static DeviceModel detect() {
        for (DeviceModel model : DeviceModel.getAll()) {
            // String.valueOf turns a null Build field into "null" instead of throwing. The first
            // model that matches, in getAll order, wins.
            if (model != DeviceModel.UNKNOWN && model.brand.equalsIgnoreCase(String.valueOf(Build.BRAND))
                    && (model.codeName.equalsIgnoreCase(String.valueOf(Build.DEVICE))
                    || model.codeName.equalsIgnoreCase(String.valueOf(Build.MODEL)))) {
                return model;
            }
        }
        return DeviceModel.UNKNOWN;
    }
}
