/*
 * Pool of up to 10 StringBuilders shared by all threads under one lock. obtain() takes one from
 * the pool or creates a new 100-character builder. recycle() returns the builder's text, then
 * clears it and keeps it only while fewer than 10 are pooled, so a builder must not be used after
 * recycling.
 */
package com.uc.webview.network.dns2;

import java.util.LinkedList;

/**
 * StringBuilder obtains from this class should immediately return to pool, in order to save the memory
 * 
 */
public final class StringBuilderPool {

    private static final Object lock = new Object();
    private static int pooledCount = 0;
    private static LinkedList<StringBuilder> pool = new LinkedList<StringBuilder>();

    public static String recycle(StringBuilder builder) {
        final String ret = builder.toString();
        synchronized (lock) {
            if (pooledCount < 10) {
                builder.delete(0, builder.length());
                pool.add(builder);
                pooledCount++;
            }
        }
        return ret;
    }

    public static StringBuilder obtain() {
        synchronized (lock) {
            if (pooledCount > 0) {
                pooledCount--;
                return pool.removeFirst();
            }
        }
        return new StringBuilder(100);
    }
}
