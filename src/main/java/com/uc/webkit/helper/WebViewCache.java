/*
 * Holds one lazily made WebView cache whose size comes from a system property. It also reports how
 * many more WebViews fit beside that cache.
 */
package com.uc.webkit.helper;

import com.uc.webkit.WebView;
import com.uc.webview.network.dispatch.LruCache2;

public final class WebViewCache {
    private static WebViewCache instance = null;
    private static int cacheSize = 10;

    private LruCache2<WebView, WebView> cache = null;

    private WebViewCache() {
        // Replaces the default of 10, so getAvailableSlots uses 10 only until the first
        // getInstance call.
        cacheSize = SystemPropertiesHelper.getInt("debug.uc.webview.size");
        cache = new LruCache2<WebView, WebView>(cacheSize, cacheSize);
    }

    public static int getAvailableSlots() {
        // Can be negative when the cache size is larger than WebView.maxWebViewCount.
        int available = WebView.maxWebViewCount - cacheSize;
        return available;
    }

    public static WebViewCache getInstance() {
        if (null == instance) {
            instance = new WebViewCache();
        }
        return instance;
    }

}
