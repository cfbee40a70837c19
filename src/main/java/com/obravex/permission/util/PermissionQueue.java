/*
 * Process-wide singleton shared by the permission util classes. It holds a thread-safe deque of
 * pending requests, a lock object, and the PermissionCheckActivity working the queue.
 */
package com.obravex.permission.util;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * The requests PermissionCheckActivity works through, one at a time, and the activity doing it.
 */
public final class PermissionQueue {
    private static final PermissionQueue INSTANCE = new PermissionQueue();

    /**
     * A deque, so a request can go back to the head, as RationaleCallback.proceed does with
     * addFirst.
     */
    final ConcurrentLinkedDeque<PermissionRequest> requests = new ConcurrentLinkedDeque<PermissionRequest>();
    final Object lock = new Object();
    PermissionCheckActivity activity;

    public static PermissionQueue getInstance() {
        return INSTANCE;
    }
}
