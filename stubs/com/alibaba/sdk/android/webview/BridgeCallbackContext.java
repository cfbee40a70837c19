/*
 * Stand-in for the OneSDK (the maker's SDK, not served by any registry): one call from the SDK web page's bridge (window.HavanaBridge): its request id and the web view its answer is run in.
 */
package com.alibaba.sdk.android.webview;

import android.webkit.WebView;

public class BridgeCallbackContext {
    public int requestId;
    public WebView webView;

    /** The argument as the inside of a single-quoted script string. */
    public static String escapeArgument(String argument) {
        return argument.replace("\\", "\\\\").replace("'", "\\'");
    }

    /** Runs js in the context's web view, on its thread. */
    public static void callJavascript(final BridgeCallbackContext context, final String js) {
        if (context.webView != null) {
            context.webView.post(new Runnable() {
                @Override
                public void run() {
                    context.webView.loadUrl(js);
                }
            });
        }
    }
}
