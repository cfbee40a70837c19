/*
 * Keeps in-memory counters of SDK events under string keys. Callers get the single instance from
 * getInstance, and each record call adds one to its key.
 */
package com.uc.webview.export.internal.stats.core;

import java.util.HashMap;

/**
 * The SDK's own usage counts: pages finished, and how often all web views were hidden or removed.
 */
public final class StatsRecorder {
    private static StatsRecorder instance;
    private final HashMap<String, Integer> counts = new HashMap<String, Integer>();

    private StatsRecorder() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized StatsRecorder getInstance() {
        if (instance == null) {
            instance = new StatsRecorder();
        }
        return instance;
    }

    public synchronized void recordPageFinished(String url) {
        add("page_finished");
    }

    public synchronized void onAllWebViewsHidden() {
        add("all_hidden");
    }

    public synchronized void onAllWebViewsRemoved(boolean destroyed) {
        add("all_removed");
    }

    /**
     * A missing key starts at 1, so three recordPageFinished calls leave page_finished at 3. This
     * method is called only from synchronized methods.
     */
    private void add(String key) {
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }
}
