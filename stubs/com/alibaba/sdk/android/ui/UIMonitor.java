/*
 * Stand-in for the OneSDK (the maker's SDK, not served by any registry): asked before an SDK web screen goes back; true when it has handled the back itself.
 */
package com.alibaba.sdk.android.ui;

import android.webkit.WebView;

public interface UIMonitor {
    boolean beforeBack(WebView webView);
}
