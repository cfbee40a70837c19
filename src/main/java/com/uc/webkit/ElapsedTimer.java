/*
 * Measures wall-clock intervals in milliseconds for a scroll statistics tracker: start and stop
 * stamp the current time, elapsed gives their difference, and reset zeroes both stamps, which is
 * also how the timer marks itself idle.
 */
package com.uc.webkit;

final class ElapsedTimer {
    final ScrollStatTracker owner;
    private long startMillis;
    private long stopMillis;

    public ElapsedTimer(ScrollStatTracker owner) {
        this.owner = owner;
        this.startMillis = 0L;
        this.stopMillis = 0L;
        this.startMillis = 0L;
        this.stopMillis = 0L;
    }

    public final long start() {
        this.startMillis = System.currentTimeMillis();
        return this.startMillis;
    }

    public final long stop() {
        this.stopMillis = System.currentTimeMillis();
        return this.stopMillis;
    }

    /**
     * The difference is truncated to int, e.g. a start of 1000 and a stop of 1750 give 750.
     */
    public final int elapsed() {
        return (int)(this.stopMillis - this.startMillis);
    }

    public final void reset() {
        this.startMillis = 0L;
        this.stopMillis = 0L;
    }

    public final boolean isRunning() {
        return this.startMillis != 0L;
    }
}
