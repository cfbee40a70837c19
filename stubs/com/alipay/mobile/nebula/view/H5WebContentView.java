/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the web view of a page with its progress bar.
 */
package com.alipay.mobile.nebula.view;

import android.view.View;
import android.webkit.WebView;

public interface H5WebContentView {
    View getContentView();

    WebView getWebView();

    void setProgress(int progress);
}
