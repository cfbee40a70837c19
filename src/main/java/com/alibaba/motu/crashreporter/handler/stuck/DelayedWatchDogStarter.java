/*
 * Defers the stuck watchdog: the constructor schedules a WatchDogStartTask on a new Timer to run
 * once after 20 seconds, passing itself so listeners can flag detection.
 */
package com.alibaba.motu.crashreporter.handler.stuck;

import android.content.Context;

import com.alibaba.motu.crashreporter.handler.CrashReportHandler;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedWatchDogStarter {
    /**
     * Set to true by ReportingANRListener the first time the watchdog reports an answered
     * heartbeat.
     */
    AtomicBoolean stuckDetected;
    @SuppressWarnings("unused")
    private AtomicBoolean pendingFlag;

    public DelayedWatchDogStarter(Context paramContext, CrashReportHandler paramCrashManager, AtomicBoolean paramAtomicBoolean, int timeoutMs, boolean clearExtraInfo) {
        stuckDetected = new AtomicBoolean(false);
        pendingFlag = paramAtomicBoolean;
        Timer timer = new Timer();
        timer.schedule(new WatchDogStartTask(this, timeoutMs, clearExtraInfo, paramContext, paramCrashManager), 20000L);
    }

}
