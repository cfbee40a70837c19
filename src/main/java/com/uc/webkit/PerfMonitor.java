/*
 * Times one step at a time. beginTiming stamps the start on the uptime clock, and endTiming
 * measures from it, warns when the step reached SLOW_MS, then clears it. Both methods hold the
 * monitor, but a second beginTiming before endTiming replaces the first step.
 */
package com.uc.webkit;

import android.os.SystemClock;
import android.util.Log;

/** Times one step of a web view's media work (an audio source set up, say) and logs a slow one. */
public final class PerfMonitor {
    private static final String TAG = "PerfMonitor";
    /** A step that takes this long or longer is logged. */
    static final long SLOW_MS = 1000L;
    private String name;
    private String detail;
    private long startMs;

    /** Starts timing a step; detail names what it works on (a host, say). */
    public synchronized void beginTiming(String name, String detail) {
        this.name = name;
        this.detail = detail;
        this.startMs = SystemClock.uptimeMillis();
    }

    /** Ends the step begun last; does nothing when none is running. */
    public synchronized void endTiming() {
        if (this.name == null) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - this.startMs;
        // Example: a step begun at uptime 5000 and ended at 6000 has elapsed 1000, which reaches
        // SLOW_MS and is logged; 999 would not be.
        if (elapsed >= SLOW_MS) {
            Log.w(TAG, this.name + " (" + this.detail + ") took " + elapsed + " ms");
        }
        this.name = null;
        this.detail = null;
    }
}
