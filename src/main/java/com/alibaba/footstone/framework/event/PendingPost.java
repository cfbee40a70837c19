/*
 * Carries one receiver and event through a poster queue, and is recycled from a shared pool to cut
 * allocation. obtainPendingPost takes the last pooled object or builds a new one.
 * releasePendingPost clears both fields and pools the object while fewer than 2000 are held.
 */
package com.alibaba.footstone.framework.event;

import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * PendingPost, a pooled receiver and event pair
 *
 */
public final class PendingPost {
    private final static List<PendingPost> pool = new ArrayList(0);
    EventReceiver receiver;
    Event event;

    private PendingPost(EventReceiver receiver, Event event) {
        this.receiver = receiver;
        this.event = event;

    }

    static PendingPost obtainPendingPost(EventReceiver receiver, Event event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PendingPost pendingPost = (PendingPost) pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.receiver = receiver;
                return pendingPost;
            }
        }
        return new PendingPost(receiver, event);
    }

    static void releasePendingPost(PendingPost pendingPost) {
        // Cleared so that pooled objects keep no events or receivers alive.
        pendingPost.event = null;
        pendingPost.receiver = null;

        synchronized (pool) {
            // When the pool is full, the object is simply dropped for the garbage collector.
            if (pool.size() < 2000)
                pool.add(pendingPost);
        }
    }
}
