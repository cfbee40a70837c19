/*
 * Wraps android.util.Log so output appears only in debuggable builds that also run in the app's
 * debug mode. Each method returns -1 when logging is off, and otherwise the result of the matching
 * Log call.
 */
package com.alibaba.aliwork.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.aliwork.AppContextHolder;

/**
 * logger,开发阶段输出log
 */
public final class Logger {
    private static boolean initialized = false;

    private static boolean enabled = false;

    /**
     * Computes the flag once and caches it; if the context is still null at the first call,
     * logging stays off for the rest of the process.
     */
    private static boolean isEnabled() {
        if (initialized) {
            return enabled;
        } else {
            Context context = AppContextHolder.getContext();
            enabled = context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && AppContextHolder.isDebugMode();
            initialized = true;
            return enabled;
        }
    }

    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static int verbose(String tag, String msg) {
        return isEnabled() ? Log.v(tag, msg) : -1;
    }

    public static int debug(String tag, String msg) {
        // Also skips null or empty messages and returns -1 for them.
        return isEnabled() && !TextUtils.isEmpty(msg) ? Log.d(tag, msg) : -1;
    }

    public static int debugWithThrowable(String tag, String msg, Throwable tr) {
        return isEnabled() ? Log.d(tag, msg, tr) : -1;
    }

    public static int info(String tag, String msg) {
        return isEnabled() ? Log.i(tag, msg) : -1;
    }

    public static int error(String tag, String msg) {
        return isEnabled() ? Log.e(tag, msg) : -1;
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        return isEnabled() ? Log.e(tag, msg, tr) : -1;
    }
}
