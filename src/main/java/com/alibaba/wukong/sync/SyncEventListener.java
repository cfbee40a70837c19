package com.alibaba.wukong.sync;

/**
 * Listens to the sync service; added and removed through SyncService.
 */
public interface SyncEventListener {
}
