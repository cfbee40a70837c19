/*
 * The report is pushed in order: all samples first, then the end.
 */
package com.uc.webkit.utils;

/** Receives MemoryMonitor's periodic report: one onStat per named sample, then onReportEnd. */
public interface MemoryReportListener {
    void onStat(String name, MemoryStat stat);

    void onReportEnd();
}
