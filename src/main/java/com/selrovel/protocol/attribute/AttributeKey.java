/*
 * Interns attribute keys by name in a process-wide map, so equal names yield the same instance and
 * keys can be compared with ==.
 */
package com.selrovel.protocol.attribute;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The key of an attribute: one instance per name, so keys compare by identity.
 */
public final class AttributeKey<T> {
    private static final ConcurrentMap<String, AttributeKey<?>> keys = new ConcurrentHashMap<>();
    private final String name;

    private AttributeKey(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public static <T> AttributeKey<T> valueOf(String name) {
        AttributeKey<?> key = keys.get(name);
        if (key == null) {
            AttributeKey<?> created = new AttributeKey<T>(name);
            // If two threads race, putIfAbsent returns the winner's key and the loser's instance
            // is dropped, so both callers get the same object.
            key = keys.putIfAbsent(name, created);
            if (key == null) {
                key = created;
            }
        }
        // The cast is unchecked: asking for one name with two different T returns the same key,
        // typed either way.
        return (AttributeKey<T>) key;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
