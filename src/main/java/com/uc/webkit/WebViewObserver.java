/*
 * A single callback that the host implements: the core passes it the WebView whose zoom it is
 * about to change by itself.
 */
package com.uc.webkit;

/**
 * The embedding host's observer of the core's web views, set on UCMobileWebKit: told before the
 * core changes a view's zoom on its own (a text-size zoom of a panel), so that the host can keep
 * its state of the view.
 */
public interface WebViewObserver {
    void onBeforeZoomChange(WebView view);
}
