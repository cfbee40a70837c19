/*
 * Watches web view window visibility through state inherited from WebViewManager: the
 * checkScheduled flag, the handler and the visibleWebViews set. When a window becomes visible it
 * sets the flag. When one goes hidden while the flag is set, it posts VisibilityCheckTask to
 * decide whether every view is hidden.
 */
package com.uc.webview.export.internal.android;

import com.pnf.dex2jar0;
import com.uc.webview.export.internal.WebViewManager;
import com.uc.webview.export.internal.interfaces.IWebView;
import com.uc.webview.export.internal.stats.core.StatsRecorder;
import com.uc.webview.export.utility.Utils;

public final class WindowVisibilityTracker extends WebViewManager {
    /**
     * One task instance is reused so that removeCallbacks can cancel a pending copy.
     */
    Runnable visibilityCheckTask;

    public WindowVisibilityTracker() {
        this.visibilityCheckTask = new VisibilityCheckTask(this);
    }

    @Override
    public final void onWindowVisibilityChanged(IWebView iWebView, int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (i == 0) {
            if (checkScheduled != 1) {
                checkScheduled = 1;
            }
        } else if (checkScheduled == 1) {
            // Removing before posting keeps at most one pending check when several windows hide in
            // quick succession.
            handler.removeCallbacks(this.visibilityCheckTask);
            handler.post(this.visibilityCheckTask);
        }
    }

    @Override
    public final void onWebViewDestroyed(IWebView iWebView) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        visibleWebViews.remove(iWebView);
        // Once the last tracked view is destroyed, StatsRecorder is told that all web views are
        // removed.
        if (visibleWebViews.isEmpty()) {
            if (Utils.sWAPrintLog) {
            }
            StatsRecorder.getInstance().onAllWebViewsRemoved(true);
        }
    }
}
