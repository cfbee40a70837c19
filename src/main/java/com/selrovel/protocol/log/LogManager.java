/*
 * Holds one replaceable Logger for the whole protocol; callers fetch it on every use, so a logger
 * set later applies at once.
 */
package com.selrovel.protocol.log;

import android.util.Log;

/**
 * Hands out the protocol's logger: the system log unless another is set.
 */
public final class LogManager {
    /**
     * Volatile, so a setLogger on one thread is seen by the others.
     */
    private static volatile Logger logger = new SystemLogger();

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger value) {
        logger = value;
    }

    static final class SystemLogger implements Logger {
        /**
         * Every line goes to the Android log under this one tag.
         */
        private static final String TAG = "lwp";

        public void debug(String message) {
            Log.d(TAG, message);
        }

        public void debug(String format, Object... args) {
            // Formats with String.format before logging, so a format string that does not match
            // its arguments throws.
            debug(String.format(format, args));
        }

        public void info(String message) {
            Log.i(TAG, message);
        }

        public void info(String format, Object... args) {
            info(String.format(format, args));
        }

        public void warn(String message) {
            Log.w(TAG, message);
        }

        public void warn(String format, Object... args) {
            warn(String.format(format, args));
        }

        public void error(String message) {
            Log.e(TAG, message);
        }

        public void error(String message, Throwable thr) {
            // Log.e with a throwable also logs its stack trace.
            Log.e(TAG, message, thr);
        }
    }
}
