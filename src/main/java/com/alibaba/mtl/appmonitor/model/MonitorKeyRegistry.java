/*
 * Shared, lazily created list of MonitorKey objects. register adds a key unless an equal one, with
 * the same subKey, module and monitor point, is already present. find scans linearly for the first
 * key with the given module and monitor point, whatever its subKey.
 */
package com.alibaba.mtl.appmonitor.model;

import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public final class MonitorKeyRegistry {
    private static MonitorKeyRegistry instance = null;
    public List<MonitorKey> keys;

    private MonitorKeyRegistry() {
        this.keys = new ArrayList(3);
    }

    public static MonitorKeyRegistry getInstance() {
        if (instance == null) {
            instance = new MonitorKeyRegistry();
        }
        return instance;
    }

    public final MonitorKey find(String module, String monitorPoint) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        if (module == null || monitorPoint == null || this.keys == null) {
            return null;
        }
        for (MonitorKey key : this.keys) {
            // Registered keys need a non-null module and monitorPoint, since equals is called on
            // them.
            if (key.module.equals(module) && key.monitorPoint.equals(monitorPoint)) {
                return key;
            }
        }
        return null;
    }

    public final void register(MonitorKey key) {
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
    }
}
