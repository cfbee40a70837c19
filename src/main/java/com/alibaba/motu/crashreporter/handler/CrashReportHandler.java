/*
 * Installs itself as the default uncaught-exception handler at construction and remembers the one
 * already set. On a crash it marks state, counts the crash in CrashContextHelper and builds a Java
 * crash report from the throwable's text and stack trace. A non-blank report goes to
 * CrashReportSender with type 1. Whatever happens while reporting, the throwable then passes to
 * the earlier handler.
 */
package com.alibaba.motu.crashreporter.handler;

import android.content.Context;
import android.util.Log;

import com.alibaba.motu.crashreporter.CrashReportSettings;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.crashreporter.builder.CrashReportBuilder;
import com.alibaba.motu.crashreporter.builder.ICrashReportBuilder;
import com.alibaba.motu.crashreporter.builder.helper.CrashContextHelper;
import com.alibaba.motu.crashreporter.global.CrashReportDataForSave;
import com.alibaba.motu.crashreporter.handler.stuck.DelayedWatchDogStarter;
import com.alibaba.motu.crashreporter.logging.CrashLogger;
import com.alibaba.motu.crashreporter.sender.CrashReportSender;
import com.alibaba.motu.crashreporter.store.ICrashReportStorage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Catches uncaught exceptions and reports them, then hands them to the handler that was there
 * before; starts the stuck watchdog.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static final String stuckStatValue = "stuck";
    public final Context context;
    public final ReporterConfigure config;
    public final ICrashReportBuilder reportBuilder;
    public final CrashReportSender sender;
    /** -1 normally, 1 while a crash is being reported. */
    public volatile int state = -1;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashReportHandler(Context context, ReporterConfigure config, CrashReportSettings settings, ICrashReportStorage storage) {
        this.context = context;
        this.config = config;
        this.reportBuilder = new CrashReportBuilder();
        // initBuilder runs before the handler is installed below, so a crash can never reach a
        // builder that has not been set up.
        this.reportBuilder.initBuilder(context, config, settings, storage, null);
        this.sender = new CrashReportSender(storage);
        // The old handler must be read before it is replaced; swapping these two lines would make
        // previous point at this object and pass each crash back to itself.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Only with the flag set is a DelayedWatchDogStarter created, given this handler and the
        // configured stuck timeout.
        if (config.enableStuckWatchDog) {
            new DelayedWatchDogStarter(context, this, new AtomicBoolean(false), config.stuckTimeoutMs, false);
        }
    }

    public static boolean isBlank(String s) {
        // Null and text made only of spaces or newlines both count as blank.
        return s == null || s.trim().length() == 0;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        state = 1;
        try {
            Log.d("MotuCrashReporter", "crash handler start.");
            StringWriter stack = new StringWriter();
            // printStackTrace writes the full trace, causes included, into the buffer.
            ex.printStackTrace(new PrintWriter(stack));
            CrashContextHelper.recordCrash(context);
            CrashReportDataForSave save = reportBuilder.buildJavaCrashReport(String.valueOf(ex), stack.toString(), thread.getName(), null);
            if (save != null && !isBlank(save.content)) {
                sender.send(save, reportBuilder.getInternalData(0, 0, 0, 0), 1);
            }
        } catch (Throwable e) {
            CrashLogger.error("handle crash failure", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
