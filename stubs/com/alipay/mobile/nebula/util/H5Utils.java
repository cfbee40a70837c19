/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): reads typed values from JSON and Bundle parameters, and runs work on the main thread.
 */
package com.alipay.mobile.nebula.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class H5Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private H5Utils() {
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, "");
    }

    public static String getString(JSONObject json, String key, String def) {
        if (json == null || !json.containsKey(key) || json.get(key) == null) {
            return def;
        }
        return String.valueOf(json.get(key));
    }

    public static String getString(Bundle bundle, String key) {
        return getString(bundle, key, "");
    }

    public static String getString(Bundle bundle, String key, String def) {
        if (bundle == null || !bundle.containsKey(key) || bundle.get(key) == null) {
            return def;
        }
        return String.valueOf(bundle.get(key));
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int def) {
        try {
            return json == null || json.get(key) == null ? def : json.getIntValue(key);
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static boolean getBoolean(JSONObject json, String key, boolean def) {
        try {
            return json == null || json.get(key) == null ? def : json.getBooleanValue(key);
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean def) {
        if (bundle == null || !(bundle.get(key) instanceof Boolean)) {
            return def;
        }
        return bundle.getBoolean(key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray def) {
        try {
            JSONArray array = json == null ? null : json.getJSONArray(key);
            return array == null ? def : array;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static JSONObject parseObject(String text) {
        try {
            return text == null || text.length() == 0 ? null : JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean contains(Bundle bundle, String key) {
        return bundle != null && bundle.containsKey(key);
    }

    public static void runOnMain(Runnable task) {
        MAIN.post(task);
    }

    public static void runOnMain(Runnable task, long delay) {
        MAIN.postDelayed(task, delay);
    }
}
