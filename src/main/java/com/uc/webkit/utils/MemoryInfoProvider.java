/*
 * Builds a new MemoryInfo on every call and fills it from ActivityManager when the application
 * context is known.
 */
package com.uc.webkit.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.uc.webkit.ContextProvider;

/** The system's memory state (available, threshold, low-memory flag) as ActivityManager gives it. */
public final class MemoryInfoProvider {
    private MemoryInfoProvider() {
    }

    /** Empty figures while no application context is known. */
    public static ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        Context context = ContextProvider.getApplicationContext();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // With no context or no ActivityManager the fields keep their zero defaults, so a
            // caller sees 0 available rather than an error.
            if (am != null) {
                am.getMemoryInfo(info);
            }
        }
        return info;
    }
}
