/*
 * Public mutable fields hold one sample's latest, lowest and highest value, their sum and their
 * count, so the mean is sum / count.
 */
package com.uc.webkit.utils;

/** Running figures of one named memory sample in kB; restored ones come from the history files. */
public final class MemoryStat {
    public int value;
    public int min;
    public int max;
    /**
     * A long, since many kB samples can pass int's range: 2148 samples of 1000000 kB already do.
     */
    public long sum;
    public int count;
    public final boolean restored;

    MemoryStat(MemoryMonitor owner, int usageKb) {
        value = usageKb;
        min = usageKb;
        max = usageKb;
        sum = usageKb;
        // A first sample starts every figure at itself, with count 1.
        count = 1;
        restored = false;
    }

    MemoryStat(MemoryMonitor owner, int usageKb, int min, int max, long sum, int count) {
        value = usageKb;
        this.min = min;
        this.max = max;
        this.sum = sum;
        this.count = count;
        restored = true;
    }
}
