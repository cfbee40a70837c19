package com.uc.webview.browser.interfaces;

import android.webkit.WebChromeClient;

/**
 * The browser host's callbacks from the core.
 */
public interface BrowserClient {
    /** The callback of a custom (fullscreen) view, which the core may also ask to hide. */
    interface CustomViewCallbackEx extends WebChromeClient.CustomViewCallback {
        void doHideCustomView();
    }

    /** A custom view callback that is also told when a video switches between fullscreen modes. */
    interface VideoFullscreenCallback extends CustomViewCallbackEx {
        void prepareSwitchFullscreen();

        void finishSwitchFullscreen();
    }
}
