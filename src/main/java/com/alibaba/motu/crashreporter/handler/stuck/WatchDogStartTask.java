/*
 * Timer task that creates and starts the watchdog thread once the starter's delay expires, wiring
 * in a reporting listener that reads this task's fields.
 */
package com.alibaba.motu.crashreporter.handler.stuck;

import android.content.Context;

import com.alibaba.motu.crashreporter.handler.CrashReportHandler;
import com.pnf.dex2jar0;

import java.util.TimerTask;

final class WatchDogStartTask extends TimerTask {
    final DelayedWatchDogStarter owner;
    final int timeoutMs;
    final boolean clearExtraInfo;
    final Context context;
    final CrashReportHandler reporter;

    WatchDogStartTask(DelayedWatchDogStarter dMg, int i, boolean b, Context cont, CrashReportHandler manager) {
        owner = dMg;
        timeoutMs = i;
        clearExtraInfo = b;
        context = cont;
        reporter = manager;
    }

    @Override
    public final void run() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        StuckWatchDog dog = new StuckWatchDog(timeoutMs);
        if (clearExtraInfo) {
            // A null extraInfo then reaches onAppNotResponding in place of the default empty
            // string.
            dog.extraInfo = null;
        }
        dog.anrListener = new ReportingANRListener(this);
        // Each run starts a new thread; the starter schedules this task only once.
        dog.start();
    }
}
