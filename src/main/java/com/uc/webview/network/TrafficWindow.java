/*
 * Counts hits on one URL within a time window for NetTrafficManager's rate check. The caller
 * increments first and then calls checkLimit. If windowMinutes have passed, checkLimit starts a
 * fresh window that counts the current hit as 1. Otherwise, once the count reaches the threshold,
 * it blocks the window and returns true. A blocked window returns false from checkLimit.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

public final class TrafficWindow {
    private boolean blocked;
    private int count;
    final NetTrafficManager owner;
    private long windowStart;

    TrafficWindow(NetTrafficManager manager) {
        this.owner = manager;
        this.windowStart = System.currentTimeMillis();
        this.count = 0;
        this.blocked = false;
    }

    public final void increment() {
        this.count++;
    }

    public final boolean checkLimit(int windowMinutes, int threshold) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.blocked) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - this.windowStart;
        if (elapsed >= ((long) (windowMinutes * 60000))) {
            this.windowStart = System.currentTimeMillis();
            this.count = 0;
            this.blocked = false;
            increment();
            return false;
        } else if (this.count >= threshold) {
            this.blocked = true;
            return true;
        } else {
            return false;
        }
    }

    public final boolean isBlocked() {
        return this.blocked;
    }
}
