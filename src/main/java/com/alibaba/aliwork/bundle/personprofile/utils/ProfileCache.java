/*
 * Keeps up to 20 recent profile entries in an LRU map under prefixed id keys. An entry counts as
 * stale ten minutes after it was stored.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.os.SystemClock;
import android.util.LruCache;

public final class ProfileCache {
	
    public LruCache<String, CacheEntry> cache;

    /**
     * 1000 ms × 60 × 5 × 2 = 600000 ms.
     */
    private static final long UP_TIME = 1000 * 60 * 5 * 2L; //10min的缓存时间.

    ProfileCache() {
        this.cache = new LruCache<>(20); //最多缓存20条
    }

    public static String personCacheKey(long personId) {
        // For example, personId 42 gives "PER_42".
        return String.format("PER_%d", personId);
    }

    public static String employeeCacheKey(long empId, long corpId) {
        // Both ids are in the key, so the same employee id under two corps gets two separate
        // entries, e.g. "EMP_7_1" and "EMP_7_2".
        return String.format("EMP_%d_%d", empId, corpId);
    }

    public static boolean isFresh(CacheEntry cacheEntry) {
        // The entry is fresh only while less than 600000 ms has passed since it was stored. At
        // exactly 600000 ms it is stale.
        return cacheEntry.timestamp + UP_TIME > SystemClock.elapsedRealtime();
    }
}
