/*
 * Makes and holds the message id that a request and its response share.
 */
package com.selrovel.protocol.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * What a request and its response share: the message id.
 */
public final class Context2 {
    private static final AtomicLong counter = new AtomicLong();
    /**
     * Computed once when the class loads, so every mid in a process shares this prefix.
     */
    private static final String session = Long.toString(System.currentTimeMillis(), 36);
    public final String mid;

    private Context2(String mid) {
        this.mid = mid;
    }

    public static Context2 create() {
        return new Context2(createMid());
    }

    /**
     * Reuses an id read from the wire, so a decoded response matches its request's mid.
     */
    public static Context2 of(String mid) {
        return new Context2(mid);
    }

    /** Unique in this process: the process's start time and a counter. */
    public static String createMid() {
        // The counter starts at 1 and only grows, giving <session>-1, <session>-2 and so on.
        return session + "-" + counter.incrementAndGet();
    }
}
