/*
 * Sends the reporter's errors to the Android error log under one tag; logError behaves exactly
 * like error.
 */
package com.alibaba.motu.crashreporter.logging;

import android.util.Log;

public final class CrashLogger {
    private static final String TAG = "MotuCrashReporter";

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logError(String msg, Throwable e) {
        error(msg, e);
    }
}
