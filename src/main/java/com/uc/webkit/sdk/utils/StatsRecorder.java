/*
 * Keeps one count per key in a static map; a key's first record sets it to 1.
 */
package com.uc.webkit.sdk.utils;

import java.util.HashMap;

/**
 * Counts the SDK's own usage events (menu items, video controls) by key.
 */
public final class StatsRecorder {
    private static final HashMap<String, Integer> counts = new HashMap<String, Integer>();

    private StatsRecorder() {
    }

    public static void record(String key) {
        // The map is shared by all callers and HashMap is not thread-safe, hence the lock;
        // recording "a" twice leaves 2.
        synchronized (counts) {
            Integer n = counts.get(key);
            counts.put(key, n == null ? 1 : n + 1);
        }
    }
}
