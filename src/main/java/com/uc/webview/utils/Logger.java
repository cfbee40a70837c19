/*
 * Static wrappers over Android's debug log; trace logs a fresh Throwable so the caller's stack is
 * printed.
 */
package com.uc.webview.utils;

import android.util.Log;

/** The core's debug log. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs where it was called from. */
    public static void trace(String tag) {
        Log.d(tag, "trace", new Throwable());
    }
}
