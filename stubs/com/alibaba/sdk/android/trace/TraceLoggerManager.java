/* Stub: stand-in for OneSDK's trace log (not served): hands out timed action loggers. */
package com.alibaba.sdk.android.trace;

public final class TraceLoggerManager {
    public static final TraceLoggerManager INSTANCE = new TraceLoggerManager();

    public ActionTraceLogger action(int level, String module, String action) {
        return new ActionTraceLogger(module + "." + action);
    }
}
