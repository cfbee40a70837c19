/*
 * Connects StuckWatchDog events to crash reporting through the WatchDogStartTask that created it.
 * Each answered heartbeat marks the owning starter's stuckDetected flag and records a stuck entry
 * in the crash context. An unanswered round builds a stuck report from the watchdog's extra info
 * and hands it to the handler's sender. Failures are logged instead of being thrown back into the
 * watchdog thread.
 */
package com.alibaba.motu.crashreporter.handler.stuck;

import android.util.Log;

import com.alibaba.motu.crashreporter.builder.helper.CrashContextHelper;
import com.alibaba.motu.crashreporter.global.CrashReportDataForSave;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.alibaba.motu.crashreporter.handler.CrashReportHandler;
import com.alibaba.motu.crashreporter.handler.stat.StatReporter;
import com.alibaba.motu.crashreporter.logging.CrashLogger;
import com.pnf.dex2jar0;

import java.util.Map;

final class ReportingANRListener implements StuckWatchDog.ANRListener {
    final WatchDogStartTask task;

    ReportingANRListener(WatchDogStartTask wStsk) {
        task = wStsk;
    }

    @Override
    public void onAppMonitorStat(String paramString, int paramInt) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // compareAndSet leaves the flag true after the first answered round, while recordStuck
        // still runs on every call.
        task.owner.stuckDetected.compareAndSet(false, true);
        CrashContextHelper.recordStuck(task.context);
    }

    @Override
    public void onAppNotResponding(String paramString) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        try {
            // A null reporter only logs, and the finally block still logs the end marker.
            if (task.reporter == null) {
                Log.d("MotuCrashReporter", "stuck: crash manager is null!");
            }
            else
            {
                CrashReportHandler handler = task.reporter;
                try {
                    // Reporting needs the builder, config and context; if any of them is null, the
                    // event is dropped without a log line.
                    if (handler.reportBuilder != null && handler.config != null && handler.context != null) {
                        StatReporter.commit("TBCRASH_REPORTER_SDK", 2, CrashReportHandler.stuckStatValue);
                        Log.d("MotuCrashReporter", "ANR handler start.");
                        CrashReportDataForSave save = handler.reportBuilder.buildStuckReport(paramString);
                        // A missing or blank report is not sent.
                        if (save != null && !CrashReportHandler.isBlank(save.content)) {
                            Map<CrashReportField, String> internalData = handler.reportBuilder.getInternalData(0, 0, 0, 0);
                            handler.sender.send(save, internalData, 2);
                        }
                    }
                } catch (Exception e) {
                    CrashLogger.logError("handle stuck failure", e);
                }
            }
        } catch (Throwable e) {
            CrashLogger.logError("ANR handler error.", e);
        } finally {
            Log.d("MotuCrashReporter", "ANR handler end.");
        }
    }
}
