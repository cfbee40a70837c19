/*
 * Identifies a monitor point by module, monitor point and optional subKey, and carries its event,
 * dimension set, enable flag and a lazily built unique id. The full constructor builds keys kept
 * in MonitorKeyRegistry, while fill and clean let ReusePool reuse short-lived keys. equals and
 * hashCode use only subKey, module and monitorPoint, so keys built either way find each other in a
 * map.
 */
package com.alibaba.mtl.appmonitor.model;

import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.event.BaseEvent;
import com.alibaba.mtl.appmonitor.pool.Reusable;
import com.pnf.dex2jar0;

import java.util.List;
import java.util.UUID;

public class MonitorKey implements Reusable {
    public BaseEvent event;
    public DimensionSet dimensionSet;
    public String uniqueId;
    public String module;
    public String monitorPoint;
    private String flagValue;
    private String subKey;
    private boolean defaultEnabled;

    @Deprecated
    public MonitorKey() {
        this.flagValue = null;
    }

    public MonitorKey(String module, String monitorPoint, DimensionSet dimensionSet, BaseEvent event, boolean enabled) {
        this.flagValue = null;
        this.module = module;
        this.monitorPoint = monitorPoint;
        this.event = event;
        this.dimensionSet = dimensionSet;
        this.subKey = null;
        this.defaultEnabled = enabled;
    }

    /**
     * Returns the first entry whose name matches; TextUtils.equals treats two nulls as equal. A
     * null list or no match gives null.
     */
    public static Constraint findDimensionValue(String name, List<Constraint> values) {
        if (values != null) {
            for (Constraint value : values) {
                if (TextUtils.equals(name, value.name)) {
                    return value;
                }
            }
        }
        return null;
    }

    public final String getUniqueId() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        String id;
        synchronized (this) {
            // Built once under the lock from a random UUID joined to module and monitor point with
            // '$'. After clean clears it, the next call builds a new id.
            if (this.uniqueId == null) {
                this.uniqueId = UUID.randomUUID().toString() + "$" + this.module + "$" + this.monitorPoint;
            }
            id = this.uniqueId;
        }
        return id;
    }

    public final synchronized void setFlagValue(String value) {
        this.flagValue = value;
    }

    public final boolean isEnabled() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        boolean enabled = true;
        synchronized (this) {
            // an explicit flag of "1" or "0" overrides the default
            if ("1".equalsIgnoreCase(this.flagValue)) {
            } else {
                if ("0".equalsIgnoreCase(this.flagValue)) {
                    enabled = false;
                } else {
                    // Null, or any text other than "1" or "0", falls back to the default given to
                    // the constructor.
                    enabled = this.defaultEnabled;
                }
            }
        }
        return enabled;
    }

    public void clean() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        this.module = null;
        this.monitorPoint = null;
        this.subKey = null;
        this.defaultEnabled = false;
        this.event = null;
        this.dimensionSet = null;
        this.uniqueId = null;
    }

    public boolean equals(Object obj) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // MonitorKey.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MonitorKey other = (MonitorKey) obj;
        if (this.subKey == null) {
            if (other.subKey != null) {
                return false;
            }
        } else if (!this.subKey.equals(other.subKey)) {
            return false;
        }
        if (this.module == null) {
            if (other.module != null) {
                return false;
            }
        } else if (!this.module.equals(other.module)) {
            return false;
        }
        if (this.monitorPoint == null) {
            if (other.monitorPoint != null) {
                return false;
            }
        } else if (!this.monitorPoint.equals(other.monitorPoint)) {
            return false;
        }
        return true;
    }

    public void fill(Object... args) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        // Expects at least module and monitor point as Strings, and a third argument becomes
        // subKey. Without a third argument the previous subKey stays, which clean resets to null.
        this.module = (String) args[0];
        this.monitorPoint = (String) args[1];
        if (args.length > 2) {
            this.subKey = (String) args[2];
        }
    }

    public int hashCode() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        int monitorPointHash = 0;
        // Uses the same three fields as equals; with all three null the result is ((0 + 31) * 31 +
        // 0) * 31 + 0 = 29791.
        int hashCode = ((((this.subKey == null ? 0 : this.subKey.hashCode()) + 31) * 31) + (this.module == null ? 0 : this.module.hashCode())) * 31;
        if (this.monitorPoint != null) {
            monitorPointHash = this.monitorPoint.hashCode();
        }
        return hashCode + monitorPointHash;
    }
}
