/*
 * One object gives both stores; in StorageServiceImpl both getters return that object itself.
 */
package com.alibaba.aliwork.bundle.storage;

/**
 * StorageService, the global service for key-value settings and cached objects
 */
public interface StorageService {

    PrimaryStorage getPrimaryStorage();

    ObjCache getObjCache();
}
