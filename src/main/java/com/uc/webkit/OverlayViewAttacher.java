/*
 * Keeps an image zoom overlay attached to the host view group while it is shown, and tells the
 * owner's core when it is shown or hidden. Adding and removing are posted to the host's queue, and
 * each runnable checks indexOfChild, so repeated calls never add the overlay twice or remove an
 * absent view.
 */
package com.uc.webkit;

import android.view.ViewGroup;

import com.pnf.dex2jar0;

// Delegate for view overlay changes.
final class OverlayViewAttacher implements ImageZoomOverlay.OverlayStateListener {
    final WebViewEx owner;
    final ViewGroup container;
    final ViewGroup host;

    OverlayViewAttacher(WebViewEx owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
        this.host = container;
    }

    // OverlayStateListener overrides
    @Override
    public final void onOverlayShown(final ImageZoomOverlay overlay) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (owner.webViewCore != null) {
            owner.webViewCore.sendMessage(604);
        }
        host.post(new Runnable() {
            public void run() {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                if (host.indexOfChild(overlay) == -1) {
                    host.addView(overlay);
                }
            }
        });
    }

    @Override
    public final void onOverlayHidden(final ImageZoomOverlay overlay) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (owner.webViewCore != null) {
            // The touch state set by TouchForwarder (1 for tap, 2 for long press) is sent before
            // it is reset to 0; reversing these two steps would always report 0.
            owner.webViewCore.sendMessageWithArgs(605, owner.touchState, 0);
        }
        owner.touchState = 0;
        host.post(new Runnable() {
            public void run() {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                if (host.indexOfChild(overlay) != -1) {
                    host.removeView(overlay);
                    host.invalidate();
                }
            }
        });
    }
}
