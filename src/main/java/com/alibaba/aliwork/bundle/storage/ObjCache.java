/*
 * Entries come back as CacheEntity so callers can judge freshness by comparing its time with the
 * current time.
 */
package com.alibaba.aliwork.bundle.storage;

import java.io.Serializable;

/**
 * ObjCache, serializable objects kept with the time they were cached
 */
public interface ObjCache {

    void cache(String key, Serializable item);

    /**
     * @return the entry, or null when nothing readable is cached under the key
     */
    CacheEntity getCache(String key);

    void clearCache();
}
