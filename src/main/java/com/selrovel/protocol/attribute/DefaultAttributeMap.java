/*
 * Stores attributes in a lazily created identity map that holds one AtomicReference-backed
 * attribute per key. attr creates the map on first use with a compare-and-set, then finds or
 * inserts the key's attribute under the map's monitor. getInt and getAndRemove check presence
 * first, so they don't create entries. Each attribute keeps a link to the shared map, so remove
 * and getAndRemove drop its entry under the same lock.
 */
package com.selrovel.protocol.attribute;

import com.pnf.dex2jar0;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultAttributeMap implements AttributeMap {
    // Updates the field below by its name "b"
    private static final AtomicReferenceFieldUpdater<DefaultAttributeMap, Map> attributesUpdater = AtomicReferenceFieldUpdater.newUpdater(DefaultAttributeMap.class, Map.class, "b");
    /**
     * Null until the first attr call; it is set only from null, so once set every attribute shares
     * this one map.
     */
    private volatile Map<AttributeKey<?>, Attribute<?>> b;

    public final boolean getBoolean(AttributeKey<Boolean> key) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        // Going through attr means reading an absent key creates an empty entry; a null value
        // reads as false.
        Attribute attr = attr(key);
        return attr.get() == null ? false : ((Boolean) attr.get()).booleanValue();
    }

    /**
     * Returns 0 when the key has no entry or its value is null; hasAttr checks presence, not value.
     */
    public final int getInt(AttributeKey<Integer> key) {
        Integer value = hasAttr(key) ? (Integer) attr(key).get() : null;
        return value == null ? 0 : value.intValue();
    }

    @Override
    public <T> T getAndRemove(AttributeKey<T> key) {
        // Checking hasAttr first avoids creating an entry just to remove it; absent keys give
        // null.
        return hasAttr(key) ? attr(key).getAndRemove() : null;
    }

    @Override
    public boolean hasAttr(AttributeKey key) {
        // True even for an entry whose value is null, since only the key is checked.
        return this.b != null && this.b.containsKey(key);
    }

    @Override
    public <T> Attribute<T> attr(AttributeKey<T> key) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        Attribute attribute;
        Map map = this.b;
        if (map == null) {
            map = new IdentityHashMap(2);
            // If another thread installed a map first, the compare-and-set fails and that map is
            // used, so all callers lock and fill the same instance.
            if (!attributesUpdater.compareAndSet(this, null, map)) {
                map = this.b;
            }
        }
        // Lookup and insert run under one lock, so two threads asking for the same key get the
        // same attribute.
        synchronized (map) {
            attribute = (Attribute) map.get(key);
            if (attribute == null) {
                attribute = new DefaultAttribute<T>(this, map, key);
                map.put(key, attribute);
            }
        }
        return attribute;
    }

    /**
     * The value lives in the inherited AtomicReference, so get, set and getAndSet work atomically
     * without taking the map lock.
     */
    static class DefaultAttribute<T> extends AtomicReference<T> implements Attribute<T> {
        final DefaultAttributeMap owner;
        private final AttributeKey<T> key;
        /**
         * The owner's map, kept so removal can lock and edit it directly.
         */
        private final Map<AttributeKey<?>, Attribute<?>> attributes;

        DefaultAttribute(DefaultAttributeMap defaultAttributeMap, Map<AttributeKey<?>, Attribute<?>> attributes, AttributeKey<T> key) {
            super();
            this.owner = defaultAttributeMap;
            this.key = key;
            this.attributes = attributes;
        }

        private void removeFromMap() {
            dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
            synchronized (this.attributes) {
                this.attributes.remove(this.key);
            }
        }

        @Override
        public boolean exists() {
            // A null value counts as absent here even while the map entry remains.
            return get() != null;
        }

        @Override
        public T getAndRemove() {
            // Clearing the value before unlinking means anyone still holding this attribute object
            // sees null afterwards.
            T value = getAndSet(null);
            removeFromMap();
            return value;
        }

        @Override
        public AttributeKey<T> key() {
            return this.key;
        }

        @Override
        public void remove() {
            set(null);
            removeFromMap();
        }
    }
}
