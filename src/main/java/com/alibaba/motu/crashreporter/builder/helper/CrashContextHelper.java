/*
 * Keeps two counters, crash_count and stuck_count, in a private SharedPreferences file so they
 * survive restarts. The record methods read the current value, add one and commit. The getters
 * return 0 when no count has been written or when the context is null.
 */
package com.alibaba.motu.crashreporter.builder.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts crashes and stucks across runs in the reporter's preferences.
 */
public final class CrashContextHelper {
    private static final String PREFS = "motu_crash_context";

    public static void recordStuck(Context context) {
        increase(context, "stuck_count");
    }

    public static void recordCrash(Context context) {
        increase(context, "crash_count");
    }

    public static int getStuckCount(Context context) {
        return context == null ? 0 : prefs(context).getInt("stuck_count", 0);
    }

    public static int getCrashCount(Context context) {
        return context == null ? 0 : prefs(context).getInt("crash_count", 0);
    }

    private static void increase(Context context, String key) {
        if (context != null) {
            SharedPreferences sp = prefs(context);
            // commit writes synchronously, so when it returns the new count is persisted, for
            // example 3 after a stored 2.
            sp.edit().putInt(key, sp.getInt(key, 0) + 1).commit();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
