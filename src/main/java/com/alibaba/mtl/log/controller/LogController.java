/*
 * A singleton whose methods all lock on the instance. Turning discarding on only stops new adds;
 * logs already held stay until clear or takeLogs.
 */
package com.alibaba.mtl.log.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps committed logs until they are taken for upload; while discarding, new logs are dropped.
 */
public final class LogController {
    private static final LogController instance = new LogController();
    private final List<Map<String, String>> logs = new ArrayList<>();
    private boolean discard;

    public static LogController getInstance() {
        return instance;
    }

    public synchronized void add(Map<String, String> log) {
        if (!discard) {
            logs.add(log);
        }
    }

    public synchronized void discardOn() {
        discard = true;
    }

    public synchronized void discardOff() {
        discard = false;
    }

    public synchronized boolean isDiscarding() {
        return discard;
    }

    public synchronized void clear() {
        logs.clear();
    }

    public synchronized List<Map<String, String>> takeLogs() {
        // Copying and clearing under one lock means a log added at the same time lands in this
        // batch or the next, never in neither.
        List<Map<String, String>> taken = new ArrayList<>(logs);
        logs.clear();
        return taken;
    }
}
