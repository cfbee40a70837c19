/*
 * Stores only the application context taken from the given one, so a passed activity is not kept;
 * the context must not be null.
 */
package com.uc.webkit.sdk.utils;

import android.content.Context;

import com.uc.webkit.ContextProvider;

/**
 * The SDK's first step: keeps the application context for the core's classes.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
        ContextProvider.setApplicationContext(context.getApplicationContext());
    }
}
