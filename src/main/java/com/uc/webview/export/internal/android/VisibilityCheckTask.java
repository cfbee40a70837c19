/*
 * Runs on the shared handler after a web view's window stops being visible. It scans the static
 * visibleWebViews set shared through WindowVisibilityTracker. If no window there is visible and a
 * check is pending, it reports to StatsRecorder that all web views are hidden and clears the
 * pending flag.
 */
package com.uc.webview.export.internal.android;

import com.pnf.dex2jar0;
import com.uc.webview.export.internal.interfaces.IWebView;
import com.uc.webview.export.internal.stats.core.StatsRecorder;
import com.uc.webview.export.utility.Utils;

import java.util.Iterator;

final class VisibilityCheckTask implements Runnable {
    final WindowVisibilityTracker owner;

    VisibilityCheckTask(WindowVisibilityTracker windowVisibilityTracker) {
        this.owner = windowVisibilityTracker;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean z;
        // Look for any tracked web view whose window is still visible
        Iterator it = WindowVisibilityTracker.visibleWebViews.iterator();
        while (true) {
            if (it.hasNext()) {
                // A window visibility of 0 means visible, and one visible window is enough to end
                // the scan.
                if (((IWebView) it.next()).getView().getWindowVisibility() == 0) {
                    z = true;
                    break;
                }
            } else {
                z = false;
                break;
            }
        }
        // Requiring checkScheduled to be 1 means the hidden report fires at most once for each
        // visible-then-hidden cycle.
        if (!z && WindowVisibilityTracker.checkScheduled == 1) {
            if (Utils.sWAPrintLog) {
            }
            StatsRecorder.getInstance().onAllWebViewsHidden();
            // Resetting to 0 blocks further reports until some window becomes visible again.
            WindowVisibilityTracker.checkScheduled = 0;
        }
    }
}
