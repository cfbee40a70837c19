/*
 * Holds one public flag, set from MemoryMonitor's total, that the core reads.
 */
package com.uc.webkit.utils;

/**
 * Device class the core is tuned for: a device with less than 512 MB of memory is low end. Read
 * at class load (the core's native init takes it), and again by init.
 */
public final class CoreSettings {
    /**
     * 512 × 1024 = 524288 kB; as a constant, it is set before lowEndDevice's initializer runs.
     */
    private static final long LOW_END_MEMORY_KB = 512 * 1024;

    public static boolean lowEndDevice = isLowMemoryDevice();

    private CoreSettings() {
    }

    private static boolean isLowMemoryDevice() {
        int totalKb = MemoryMonitor.getTotalMemKb();
        // A total of 0 or less never counts as low end.
        return totalKb > 0 && totalKb < LOW_END_MEMORY_KB;
    }

    public static void init() {
        lowEndDevice = isLowMemoryDevice();
    }
}
