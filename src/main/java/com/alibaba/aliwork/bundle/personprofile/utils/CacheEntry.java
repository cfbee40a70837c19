/*
 * Pairs a cached value with the boot-relative time it was stored, which ProfileCache.isFresh later
 * compares against the current time.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.os.SystemClock;

public final class CacheEntry {
	
	public final Object value;
    /**
     * Read by ProfileCache.isFresh in the same package. It uses elapsedRealtime, so changes to the
     * device clock do not change an entry's age.
     */
    final long timestamp;

    public CacheEntry(Object value) {
        this.value = value;
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
