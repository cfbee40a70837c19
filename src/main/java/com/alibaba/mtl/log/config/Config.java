/*
 * Holds the config string and two upload periods as volatile statics, so readers on other threads
 * see the latest values. The setters parse text and keep the previous period when the value is
 * missing, not a number, zero or negative.
 */
package com.alibaba.mtl.log.config;

/**
 * The log store's settings from the config centre: the raw config and the upload periods in
 * seconds, in the background and foreground.
 */
public final class Config {
    public static volatile boolean discardAp = false;
    private static volatile String configString;
    private static volatile long backgroundPeriod = 300;
    private static volatile long foregroundPeriod = 30;

    public static String getConfigString() {
        return configString;
    }

    public static void setConfigString(String config) {
        configString = config;
    }

    public static void setBackgroundInterval(String seconds) {
        backgroundPeriod = parse(seconds, backgroundPeriod);
    }

    public static void setForegroundInterval(String seconds) {
        foregroundPeriod = parse(seconds, foregroundPeriod);
    }

    public static long getBackgroundPeriod() {
        return backgroundPeriod;
    }

    public static long getForegroundPeriod() {
        return foregroundPeriod;
    }

    /**
     * For example " 60 " gives 60, while "-5" or "abc" returns old.
     */
    private static long parse(String s, long old) {
        try {
            long value = Long.parseLong(s.trim());
            return value > 0 ? value : old;
        } catch (Exception e) {
            return old;
        }
    }
}
