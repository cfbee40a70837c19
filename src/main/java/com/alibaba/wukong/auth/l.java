/*
 * Keeps a process-wide list of sync event listeners. Null and duplicate listeners are skipped, and
 * CopyOnWriteArrayList lets readers iterate the list while others add or remove.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of sync events: a adds one, b removes one.
 */
public final class l {
    static final List<SyncEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void a(SyncEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void b(SyncEventListener listener) {
        listeners.remove(listener);
    }
}
