/*
 * Logs an error when a marked point stays set for ten seconds. detect stores the point and posts
 * this runnable on the given handler after TIMEOUT_MS. stop cancels that post and clears the
 * point. run logs the point if it is still set when the delay ends.
 */
package com.uc.webkit.utils;

import android.os.Handler;
import android.util.Log;

/**
 * Watches a point the native core marks before a step that could dead-lock: when the point is not
 * cleared within the timeout, the blocked point is logged.
 */
public final class StateDetector implements Runnable {
    static final long TIMEOUT_MS = 10000L;

    private final Handler handler;
    private String point;
    private String extraInfo;

    public StateDetector(Handler handler) {
        this.handler = handler;
    }

    /** Starts watching point; a point still watched is replaced. */
    public void detect(String point, String extraInfo) {
        // Drops any earlier timer, so only the newest point is timed, counted from this call.
        handler.removeCallbacks(this);
        this.point = point;
        this.extraInfo = extraInfo;
        handler.postDelayed(this, TIMEOUT_MS);
    }

    public void stop() {
        handler.removeCallbacks(this);
        point = null;
        extraInfo = null;
    }

    @Override
    public void run() {
        // A point cleared by stop just before the post fires is not logged.
        if (point != null) {
            Log.e("StateDetector", "blocked at " + point + " (" + extraInfo + ") for " + TIMEOUT_MS + " ms");
        }
    }
}
