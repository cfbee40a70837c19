package com.uc.webview.utils;

import android.os.Looper;
import android.util.Log;

/**
 * Debug switches of the core, set from cloud settings, and the looper of the core thread.
 */
public final class DebugUtils {
    private static final String TAG = "DebugUtils";
    private static volatile boolean enabled = false;
    private static volatile boolean traceLogEnabled = false;
    private static volatile Looper coreLooper = null;

    private DebugUtils() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setTraceLogEnabled(boolean value) {
        traceLogEnabled = value;
    }

    public static void setCoreLooper(Looper looper) {
        coreLooper = looper;
    }

    /** With debugging on, logs which thread a new looper belongs to and whether it is the core's. */
    public static void checkLooper(Looper looper) {
        if ((enabled || traceLogEnabled) && looper != null) {
            Log.d(TAG, "looper of " + looper.getThread().getName()
                    + (looper == coreLooper ? " (core)" : ""));
        }
    }
}
