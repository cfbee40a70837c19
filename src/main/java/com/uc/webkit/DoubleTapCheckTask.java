/*
 * Polls whether the web view's last hit test lies near a double-tap point, then applies the zoom
 * computed for that hit. Each miss posts a fresh task 100 ms later with attempt raised by one.
 * Attempts 0 to 3 check for a hit, and a run with attempt 4 falls back to the controller's clamped
 * scale.
 */
package com.uc.webkit;

final class DoubleTapCheckTask implements Runnable {
    final DoubleTapZoomController owner;
    private float density;
    private int attempt;
    private int targetX;
    private int targetY;

    DoubleTapCheckTask(DoubleTapZoomController owner, int x, int y, int attempt, float density) {
        super();
        this.owner = owner;
        this.targetX = x;
        this.targetY = y;
        this.attempt = attempt;
        this.density = density;
    }

    @Override
    public final void run() {
        if(this.attempt > 3) {
            float s = this.owner.scaleResolver.getClampedScale();
            this.owner.scaleResolver.setSavedScale(s);
            this.owner.setScale(s, false);
            return;
        }

        WebViewCore.WebKitHitTest hit = ((WebViewEx)this.owner.webView).getLastHitTest();
        if(hit != null) {
            // 160 × 0.4 gives 64 px per density unit, so at density 2 the tolerance is 128 px on
            // each axis.
            int hitSlop = (int)(this.density * 160f * 0.4);
            // Converts the hit point from content coordinates to on-screen view coordinates, so it
            // can be compared with the tap.
            int docX = this.owner.webView.contentToViewX(hit.mHitTestX) - this.owner.webView.getScrollX();
            int docY = this.owner.webView.contentToViewY(hit.mHitTestY) - this.owner.webView.getScrollY();
            if(Math.abs(docX - this.targetX) < hitSlop && Math.abs(docY - this.targetY) < hitSlop) {
                float hs = this.owner.computeHitScale(hit);
                this.owner.scaleResolver.setSavedScale(hs);
                return;
            }
        }

        DoubleTapCheckTask retryTask = new DoubleTapCheckTask(this.owner, this.targetX, this.targetY,
                this.attempt + 1, this.density);
        this.owner.webView.postDelayed(retryTask, 100L);
    }
}
