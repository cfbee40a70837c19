/*
 * Keeps a web view's context and view, and records the browser frame under the object's lock once
 * the core attaches it. Both getters read straight from the GlobalSettings singleton, so every
 * view gets the same answer.
 */
package com.uc.webkit;

import android.content.Context;

/**
 * The settings of one web view's core. Values not set for the view come from GlobalSettings.
 */
public class UCWebSettings {
    private final Context context;
    private final WebView webView;
    /** The frame these settings were synced to; null until the core builds it. */
    private BrowserFrame browserFrame;

    UCWebSettings(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    final synchronized void attachBrowserFrame(BrowserFrame frame) {
        this.browserFrame = frame;
    }

    public boolean enableSmoothTransition() {
        return GlobalSettings.getInstance().enableSmoothTransition();
    }

    public boolean getBoolValue(String key) {
        return GlobalSettings.getInstance().getBoolValue(key);
    }
}
