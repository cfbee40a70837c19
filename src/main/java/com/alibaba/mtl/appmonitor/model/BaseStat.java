/*
 * Stores string fields by name, and setValue returns this so calls can be chained. fill copies
 * entries only from a Map in the first argument and keeps any fields already present, so pooled
 * reuse relies on clean having emptied them first.
 */
package com.alibaba.mtl.appmonitor.model;

import com.alibaba.mtl.appmonitor.pool.Reusable;

import java.util.HashMap;
import java.util.Map;

/**
 * Named string fields of a stat; fill takes them as a map.
 */
public class BaseStat implements Reusable {
    public Map<String, String> fields = new HashMap<>();

    public BaseStat setValue(String name, String value) {
        fields.put(name, value);
        return this;
    }

    @Override
    public void clean() {
        fields.clear();
    }

    @Override
    public void fill(Object... args) {
        if (fields == null) {
            fields = new HashMap<>();
        }
        if (args != null && args.length > 0 && args[0] instanceof Map) {
            fields.putAll((Map<String, String>) args[0]);
        }
    }
}
