/*
 * Holds one process-wide application Context in a static field, returned as-is by
 * getApplicationContext; it is null until set.
 */
package com.uc.webkit;

import android.content.Context;

import com.uc.webview.export.annotations.Reflection;

@Reflection
public final class ContextProvider {

    private static Context mApplicationContext;

    public static Context getApplicationContext() {
        return mApplicationContext;
    }

    public static void setApplicationContext(Context context) {
        mApplicationContext = context;
    }
}
