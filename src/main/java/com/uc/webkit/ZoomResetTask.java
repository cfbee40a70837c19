/*
 * Re-establishes zoom after a view size change. Unless the initial layout is pending, it moves the
 * zoom anchor to the left edge just below the visible title bar. It then refreshes the resolver's
 * scale, notifies listeners and stops the scroll controller.
 */
package com.uc.webkit;

final class ZoomResetTask implements Runnable {
    private static final boolean assertionsDisabled;
    final DoubleTapZoomController owner;

    ZoomResetTask(DoubleTapZoomController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(!this.owner.isInitialLayoutPending()) {
            int topOffset = this.owner.webView.getVisibleTitleHeight();
            this.owner.anchorX = 0f;
            this.owner.anchorY = (float)topOffset;
            // Content coordinates come from the current scroll plus the visible title height. A
            // later scale change then keeps the top-left visible content fixed.
            this.owner.contentX = this.owner.webView.viewToContentX(this.owner.webView.getScrollX());
            this.owner.contentY = this.owner.webView.viewToContentY(this.owner.webView.getScrollY() + topOffset);
            this.owner.setFocusPoint(0, topOffset);
        }

        if(!assertionsDisabled && this.owner.webView == null) {
            throw new AssertionError();
        }

        // The scale is refreshed before notification, so listeners see the updated value.
        this.owner.scaleResolver.refreshScale();
        this.owner.webView.notifyZoomChanged(false);
        ((WebViewEx)this.owner.webView).scrollController.forceFinished(true);
    }

    static {
        assertionsDisabled = !DoubleTapZoomController.class.desiredAssertionStatus();
    }
}
