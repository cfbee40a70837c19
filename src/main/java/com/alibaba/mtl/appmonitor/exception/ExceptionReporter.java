/*
 * Writes the throwable and its stack trace at warning level under the AppMonitor tag.
 */
package com.alibaba.mtl.appmonitor.exception;

import android.util.Log;

/**
 * Logs the monitor's own failures, which never reach the caller.
 */
public final class ExceptionReporter {
    public static void report(Throwable t) {
        Log.w("AppMonitor", "internal error", t);
    }
}
