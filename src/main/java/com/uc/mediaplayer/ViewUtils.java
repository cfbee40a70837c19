/*
 * Small view helpers: visibility setters that call setVisibility only when the value changes, and
 * a lookup of the browser client behind a WebViewCore.
 */
package com.uc.mediaplayer;

import android.view.View;

import com.uc.webview.browser.interfaces.BrowserClient;
import com.uc.webkit.WebViewCore;
import com.uc.webkit.WebViewEx;

public final class ViewUtils {
    public static BrowserClient getClient(WebViewCore webViewCore) {
        BrowserClient client = null;
        // A null core or null web view gives null. The web view must be a WebViewEx, because the
        // cast throws otherwise.
        if (webViewCore == null) {
            return null;
        }
        WebViewEx webView = (WebViewEx) webViewCore.getWebView();
        if (webView != null) {
            client = webView.getBrowserClient();
        }
        return client;
    }
    
    public static void show(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    public static void hide(View view) {
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }
    
    public static void gone(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
