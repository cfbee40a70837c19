/*
 * Holds the platform settings object passed at construction, by reference. The same object is kept
 * for this wrapper's life.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.WebSettings;

/** The SDK's settings over the platform WebView's. */
public final class StatMessenger extends WebSettings {
    private final android.webkit.WebSettings settings;

    public StatMessenger(android.webkit.WebSettings settings) {
        this.settings = settings;
    }
}
