/*
 * Records one process-wide time window through start and stop and tells how a given time range
 * relates to it.
 */
package com.uc.webview.utils;

public final class TimeWindow {
    private static long endTime;
    private static long startTime;

    static {
        startTime = 0;
        endTime = 0;
    }

    /**
     * Returns 0 for no window or no overlap, 1 for a range inside the window, and 2 for partial
     * overlap; with window 100–200, range 120–180 gives 1 and 150–250 gives 2. While the window is
     * still open from 100, range 150–300 gives 1 and 50–150 gives 3.
     */
    public static int classifyRange(long rangeStart, long rangeEnd) {
        if (startTime <= 0 || endTime != 0) {
            if (startTime <= 0 || endTime <= startTime) {
                return 0;
            }
            if (rangeStart >= endTime || rangeEnd <= startTime) {
                return 0;
            }
            return (startTime <= rangeStart && endTime >= rangeEnd) ? 1 : startTime < rangeEnd ? 2 : 3;
        } else if (startTime <= rangeStart) {
            return 1;
        } else {
            return startTime < rangeEnd ? 3 : 0;
        }
    }

    public static void start() {
        startTime = System.currentTimeMillis();
        endTime = 0;
    }

    public static void stop() {
        endTime = System.currentTimeMillis();
    }
}
