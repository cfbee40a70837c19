/*
 * A single static call that passes on MemoryMonitor's total-memory figure, in kB, unchanged;
 * nothing is kept.
 */
package com.uc.webkit.sdk.utils;

import com.uc.webkit.utils.MemoryMonitor;

/**
 * The device's memory figures for the SDK.
 */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** Total memory in kB, as /proc/meminfo reports it. */
    public static long getTotalMemory() {
        return MemoryMonitor.getTotalMemKb();
    }
}
