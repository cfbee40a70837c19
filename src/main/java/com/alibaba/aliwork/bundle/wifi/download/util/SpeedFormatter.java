/*
 * Stateless conversions whose every branch point sits at exactly 1 MB/s, that is 1048576 bytes per
 * second.
 */
package com.alibaba.aliwork.bundle.wifi.download.util;

/**
 * Turns a download speed in bytes per second into the dial's pointer angle and the number it shows.
 * Up to 1 MB/s the pointer runs linearly to 147 degrees and the number is in KB/s; above, it runs on
 * to 240 degrees at 10 MB/s and the number is in MB/s (SpeedView labels them by the same 147).
 */
public final class SpeedFormatter {
    private static final float KB = 1024f;
    private static final float MB = 1024f * 1024f;
    private static final float ANGLE_AT_1MB = 147f;
    private static final float ANGLE_MAX = 240f;

    public static float toProgress(float bytesPerSecond) {
        if (bytesPerSecond <= 0) {
            return 0;
        }
        if (bytesPerSecond < MB) {
            // 512 KB/s gives 147 × 0.5 = 73.5 degrees; any positive speed gets at least one degree
            // so the pointer always moves off zero.
            return Math.max(1f, ANGLE_AT_1MB * bytesPerSecond / MB);
        }
        float mb = Math.min(bytesPerSecond / MB, 10f);
        // 5.5 MB/s gives 147 + 93 × 4.5 / 9 = 193.5 degrees; 10 MB/s and faster stop at 240.
        return ANGLE_AT_1MB + (ANGLE_MAX - ANGLE_AT_1MB) * (mb - 1f) / 9f;
    }

    /** The speed in KB/s below 1 MB/s, else in MB/s, to one decimal. */
    public static float toDisplaySpeed(float bytesPerSecond) {
        float value = bytesPerSecond < MB ? bytesPerSecond / KB : bytesPerSecond / MB;
        // 1536 bytes per second shows 1.5 (KB/s); negative input shows 0.
        return Math.round(Math.max(0, value) * 10f) / 10f;
    }
}
