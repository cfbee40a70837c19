/*
 * Keys of the map that collectors fill; CrashReportSender reads USER_NICK from it to name the
 * saved report.
 */
package com.alibaba.motu.crashreporter.global;

/**
 * Fields of a crash or stuck report.
 */
public enum CrashReportField {
    USER_NICK, APP_VERSION, PATCH_VERSION, REPORT_TYPE, THREAD_NAME, MESSAGE, STACK_TRACE,
    CURRENT_ACTIVITY, LIFECYCLE_EVENT, APP_STATE, ALIVE_SECONDS, CRASH_COUNT, STUCK_COUNT, NATIVE_COUNT,
    SYS_LOG, EVENTS_LOG, RADIO_LOG
}
