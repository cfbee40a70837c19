/*
 * Builds a new map on each call holding the platform and the device's Android release string, so a
 * caller may change it freely.
 */
package com.alibaba.mtl.appmonitor;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes the sender of aggregated events.
 */
public final class MetaInfo {
    public static Map<String, String> getMeta() {
        Map<String, String> meta = new HashMap<>();
        meta.put("platform", "android");
        meta.put("osVersion", Build.VERSION.RELEASE);
        return meta;
    }
}
