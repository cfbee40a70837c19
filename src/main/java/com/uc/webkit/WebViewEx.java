package com.uc.webkit;

import android.content.Context;

/**
 * The core web view with the browser extensions (text selection, fullscreen video, overlays) that
 * the core's Java classes call on it.
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }
}
