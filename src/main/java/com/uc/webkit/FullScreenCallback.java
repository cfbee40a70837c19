/*
 * Connects the host's hiding of a full-screen custom view to the HTML5VideoViewProxy of the
 * element that went full screen.
 */
package com.uc.webkit;

import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;

/**
 * The callback of a web view shown full screen for a media element that has no full-screen player
 * of its own: when the host hides the view, the element is told that full screen has stopped.
 */
final class FullScreenCallback implements CustomViewCallbackEx {
    private final HTML5VideoViewProxy proxy;

    FullScreenCallback(HTML5VideoViewProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onCustomViewHidden() {
        // The host drives the hide, so this is the only point here where the proxy is told that
        // full screen has ended.
        this.proxy.notifyStopFullscreen();
    }

    /** The web view itself is the custom view: there is nothing of the element's own to hide. */
    @Override
    public void doHideCustomView() {
    }
}
