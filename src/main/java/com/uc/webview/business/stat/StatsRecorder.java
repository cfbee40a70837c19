/*
 * Keeps one process-wide counter map under the key core_prefetch. Every method is synchronized on
 * the singleton, so the counts, the event tally and the start time change together. recordUrl
 * reports the map on every twentieth call.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.CustomCountMap;

/**
 * Counts the page prefetch events (by "h_..." key) and times a prefetch from its start to the
 * moment a page takes it; the counts are reported every 20 events.
 */
public final class StatsRecorder {
    private static final StatsRecorder INSTANCE = new StatsRecorder();
    private final CustomCountMap counts = new CustomCountMap();
    private int events;
    private long startTime;

    private StatsRecorder() {
        this.counts.setKey("core_prefetch");
    }

    public static StatsRecorder getInstance() {
        return INSTANCE;
    }

    public final synchronized void recordUrl(String key) {
        this.counts.increment(key);
        if (++this.events >= 20) {
            this.counts.report();
            this.events = 0;
        }
    }

    /** A prefetch starts while runningThreads connection threads are busy. */
    public final synchronized void setStartTime(int runningThreads) {
        this.startTime = System.currentTimeMillis();
        this.counts.add("pf_threads", runningThreads);
    }

    /** A page took the prefetched response at time; adds the prefetch's age in ms. */
    public final synchronized void setFinishTime(long time) {
        // A finish with no start, or a second finish, is ignored, because startTime is reset to 0.
        // For example, a start at 1000 and a finish at 1350 add 350.
        if (this.startTime > 0) {
            this.counts.add("pf_time", (int) (time - this.startTime));
            this.startTime = 0;
        }
    }
}
