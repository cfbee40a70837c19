/*
 * Process-wide singleton that owns the report settings and, once enabled, one CrashReportHandler
 * built from them and a file store. The settings object exists from the start, so setUserNick
 * works before enable and its value reaches the handler later.
 */
package com.alibaba.motu.crashreporter;

import android.content.Context;

import com.alibaba.motu.crashreporter.handler.CrashReportHandler;
import com.alibaba.motu.crashreporter.store.FileCrashReportStorage;

import java.io.File;

/**
 * MotuCrashReporter, the app's handle on the crash reporter; the settings it holds go into every
 * report
 */
public final class MotuCrashReporter {
    private static final MotuCrashReporter instance = new MotuCrashReporter();

    final CrashReportSettings settings = new CrashReportSettings();

    private MotuCrashReporter() {
    }

    public static MotuCrashReporter getInstance() {
        return instance;
    }

    /** The signed-in account's nick, reported with each crash. */
    public void setUserNick(String userNick) {
        settings.userNick = userNick;
    }

    private volatile CrashReportHandler handler;

    /**
     * Starts reporting: uncaught exceptions and, 20 s later, the stuck watchdog. Reports are kept
     * under the app's files/motu until they are uploaded.
     */
    public synchronized void enable(Context context, ReporterConfigure configure) {
        // Checked under the lock, so only the first enable builds a handler; later calls, even
        // with another configure, change nothing.
        if (handler == null) {
            handler = new CrashReportHandler(context, configure, settings,
                    new FileCrashReportStorage(new File(context.getFilesDir(), "motu")));
        }
    }

    /** -1 while no crash is being handled; the watchdog reports a stuck main thread only then. */
    public int getCrashReporterState() {
        // The volatile field is read once into a local so the null check and the state read see
        // the same handler.
        CrashReportHandler current = handler;
        return current == null ? -1 : current.state;
    }
}
