/*
 * The CPU figures are read once and cached in static fields, with -1 meaning not yet read. Both
 * cached getters are synchronized, so the first read happens only once even with several callers.
 * The memory and display figures are read on every call, and memory is turned from MemoryMonitor's
 * kB into bytes here.
 */
package com.uc.webkit.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/** The device's CPU, memory and display figures, read from /proc, /sys and the display metrics. */
public final class DeviceUtils {
    private static int cpuCoreCount = -1;
    private static int cpuFrequency = -1;

    private DeviceUtils() {
    }

    /** Number of CPU cores listed under /sys/devices/system/cpu; the runtime's count if unreadable. */
    public static synchronized int getCpuCoreCount() {
        if (cpuCoreCount < 0) {
            // Matches cpu0, cpu7 and so on, but not folders such as cpufreq or cpuidle; eight
            // matching folders give 8.
            final Pattern cpuDir = Pattern.compile("cpu[0-9]+");
            File[] cpus = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return cpuDir.matcher(file.getName()).matches();
                }
            });
            // A missing or unreadable folder gives null, and then the runtime's processor count is
            // used.
            cpuCoreCount = cpus != null && cpus.length > 0 ? cpus.length : Runtime.getRuntime().availableProcessors();
        }
        return cpuCoreCount;
    }

    /** The first core's highest frequency in kHz, 0 when it cannot be read. */
    public static synchronized int getCpuFrequency() {
        if (cpuFrequency < 0) {
            // Set to 0 before reading, so a failed read is cached as 0 and never tried again.
            cpuFrequency = 0;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
                String line = reader.readLine();
                if (line != null) {
                    // The file holds kHz: 1800000 is 1.8 GHz.
                    cpuFrequency = Integer.parseInt(line.trim());
                }
            } catch (IOException e) {
            } catch (NumberFormatException e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return cpuFrequency;
    }

    /** Total memory in bytes (MemTotal of /proc/meminfo). */
    public static long getTotalMemory() {
        // Multiplied as a long so large totals don't overflow int: 4000000 kB is 4096000000 bytes.
        return MemoryMonitor.getTotalMemKb() * 1024L;
    }

    /** The device figure the player choice is made by: its total memory in bytes. */
    public static long getDeviceInfo() {
        return getTotalMemory();
    }

    public static int getDisplayWidth() {
        // System resources need no context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getDisplayHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
