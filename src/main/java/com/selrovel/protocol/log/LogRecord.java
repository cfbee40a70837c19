/*
 * Captures one log event and renders it as a text line ending in the logger's line separator, for
 * FileLogger.
 */
package com.selrovel.protocol.log;

import android.util.Log;

import com.selrovel.protocol.ProtocolConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One line of a FileLogger's file: time, level, user, message and the error's stack.
 */
final class LogRecord {
    private final FileLogger logger;
    private final FileLogger.Level level;
    private final String message;
    private final Throwable thr;
    /**
     * Taken when the record is made rather than when it is written, so the time shows when the
     * event happened.
     */
    private final long time = System.currentTimeMillis();

    LogRecord(FileLogger logger, FileLogger.Level level, String message, Throwable thr) {
        this.logger = logger;
        this.level = level;
        this.message = message;
        this.thr = thr;
    }

    CharSequence format() {
        StringBuilder sb = new StringBuilder();
        // A new SimpleDateFormat is made per call, since that class is not thread-safe; only the
        // time of day is written, for example 09:05:03.007.
        sb.append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date(time)));
        // Read at format time, so a sign-in change shows on records formatted after it; before
        // sign-in this prints "null".
        sb.append(' ').append(level).append(' ').append(ProtocolConstants.userId);
        sb.append(' ').append(message);
        if (thr != null) {
            // Log.getStackTraceString gives the full trace, causes included.
            sb.append(logger.lineSeparator).append(Log.getStackTraceString(thr));
        }
        return sb.append(logger.lineSeparator);
    }
}
