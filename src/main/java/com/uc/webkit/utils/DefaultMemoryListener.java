/*
 * A singleton whose one shared buffer gathers a report across calls; only each sample's latest
 * value is written, not its min, max or sum.
 */
package com.uc.webkit.utils;

/**
 * The memory report listener installed when the host sets none: it gathers the samples of one
 * report as "name:value" pairs and hands the text to MemoryMonitor to be saved.
 */
public final class DefaultMemoryListener implements MemoryReportListener {
    private static final DefaultMemoryListener INSTANCE = new DefaultMemoryListener();
    private final StringBuilder report = new StringBuilder();

    private DefaultMemoryListener() {
    }

    public static DefaultMemoryListener getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void onStat(String name, MemoryStat stat) {
        // The separator goes only between pairs: samples a 100 and b 200 give "a:100, b:200".
        if (report.length() > 0) {
            report.append(", ");
        }
        report.append(name).append(':').append(stat.value);
    }

    @Override
    public synchronized void onReportEnd() {
        // An empty report saves nothing; clearing the buffer makes the next report start fresh.
        if (report.length() > 0) {
            MemoryMonitor.scheduleSave(report.toString());
            report.setLength(0);
        }
    }
}
