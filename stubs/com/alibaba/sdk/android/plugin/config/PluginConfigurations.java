/*
 * Stub: stand-in for the OneSDK core's plugin configuration (not served): string values by key;
 * a changed value is told to the registered listeners.
 */
package com.alibaba.sdk.android.plugin.config;

import com.alibaba.sdk.android.config.PropertyChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values are copied from the map given at construction. getIntValue gives the default for a
 * missing key or a value that is not a decimal int. setValue calls listeners outside the lock,
 * from a copy of the list, passing the old value or null.
 */
public class PluginConfigurations {
    private final Map<String, String> values = new HashMap<>();
    private final List<PropertyChangeListener> listeners = new ArrayList<>();

    public PluginConfigurations(Map<String, String> values) {
        this.values.putAll(values);
    }

    public synchronized String getStringValue(String key) {
        return values.get(key);
    }

    public synchronized int getIntValue(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public synchronized void registerGlobalPropertyChangeListener(PropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void setValue(String key, String value) {
        String old;
        List<PropertyChangeListener> toTell;
        synchronized (this) {
            old = values.put(key, value);
            toTell = new ArrayList<>(listeners);
        }
        for (PropertyChangeListener listener : toTell) {
            listener.propertyChanged(key, old, value);
        }
    }
}
