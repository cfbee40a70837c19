/*
 * Waits for the web view's hit test result, re-posting itself 100 ms later while it is null and
 * the owner's retryCount is at most 3. After that it zooms using getLastHitTest via
 * adjustZoomToHit. retryCount lives on the owner and is reset once retrying stops.
 */
package com.uc.webkit;

final class HitTestRetryTask implements Runnable {
    WebView.HitTestResult lastResult;
    final DoubleTapZoomController owner;

    HitTestRetryTask(DoubleTapZoomController owner) {
        super();
        this.owner = owner;
        this.lastResult = null;
    }

    @Override
    public final void run() {
        this.lastResult = this.owner.webView.getHitTestResult();
        // Once retries run out, adjustZoomToHit proceeds with whatever getLastHitTest returns.
        if(this.lastResult == null && this.owner.retryCount <= 3) {
            ++this.owner.retryCount;
            this.owner.webView.postDelayed(new HitTestRetryTask(this.owner), 100L);
        }
        else {
            this.owner.retryCount = 0;
            this.owner.hitTest = ((WebViewEx)this.owner.webView).getLastHitTest();
            this.owner.adjustZoomToHit();
        }
    }
}
