/*
 * Default StuckWatchDog interruption listener: logs the interruption message under the ANRWatchdog
 * tag, after which the watchdog thread returns.
 */
package com.alibaba.motu.crashreporter.handler.stuck;

import android.util.Log;

import com.pnf.dex2jar0;

final class LoggingInterruptionListener implements StuckWatchDog.InterruptionListener {
    public void onInterrupted(InterruptedException e) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        Log.w("ANRWatchdog", "Interrupted: " + e.getMessage());
    }
}
