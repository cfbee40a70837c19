/*
 * Keeps an in-memory count per event, starting empty in each process. commit and count build the
 * same composite key and are both synchronized on the class.
 */
package com.alibaba.motu.crashreporter.handler.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the reporter's own events per module, type and value.
 */
public final class StatReporter {
    private static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void commit(String module, int type, String value) {
        // For example commit("crash", 1, "stuck") increments the entry "crash:1:stuck".
        String key = module + ":" + type + ":" + value;
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }

    public static synchronized int count(String module, int type, String value) {
        Integer n = counts.get(module + ":" + type + ":" + value);
        return n == null ? 0 : n;
    }
}
