/*
 * Measures milliseconds of uptime since construction or the last restart; time in deep sleep is
 * not counted.
 */
package com.uc.webview.network.dns2;

import android.os.SystemClock;

public final class Stopwatch {
    private long startTime;

    public Stopwatch() {
        startTime = SystemClock.uptimeMillis();
    }

    public final void restart() {
        startTime = SystemClock.uptimeMillis();
    }

    public final long elapsed() {
        return SystemClock.uptimeMillis() - startTime;
    }
}
