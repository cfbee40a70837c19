/*
 * Tracks the full-screen state of one web view between the two calls with a single flag.
 */
package com.uc.webkit;

/**
 * Told when a video covers its web view full screen and when the view is back: while covered, the
 * keyboard of a field on the page is closed; once back, the page is drawn again.
 */
final class FullscreenHelper {
    private final WebView webView;
    private boolean shown;

    FullscreenHelper(WebView webView) {
        this.webView = webView;
    }

    void onFullscreenShown() {
        this.shown = true;
        // The flag is set before the keyboard is hidden, so a later hide will redraw even if a
        // show arrives twice.
        this.webView.hideSoftKeyboard();
    }

    void onFullscreenHidden() {
        // Only a hide that follows a show redraws the view, so an unmatched or repeated hide does
        // nothing.
        if (this.shown) {
            this.shown = false;
            this.webView.invalidate();
        }
    }
}
