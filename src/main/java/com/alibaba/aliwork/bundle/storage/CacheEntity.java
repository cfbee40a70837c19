/*
 * Immutable pair read back from ObjCache; the age of an entry is System.currentTimeMillis() minus
 * getCacheTime(), in milliseconds, and the item is held as given, not copied.
 */
package com.alibaba.aliwork.bundle.storage;

import java.io.Serializable;

/**
 * CacheEntity, a cached object and when it was cached (System.currentTimeMillis)
 */
public final class CacheEntity {
    private final Serializable cacheItem;
    private final long cacheTime;

    public CacheEntity(Serializable cacheItem, long cacheTime) {
        this.cacheItem = cacheItem;
        this.cacheTime = cacheTime;
    }

    public Serializable getCacheItem() {
        return cacheItem;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
