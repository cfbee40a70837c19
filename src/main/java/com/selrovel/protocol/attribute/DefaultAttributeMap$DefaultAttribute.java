package com.selrovel.protocol.attribute;

import com.pnf.dex2jar0;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The value lives in this AtomicReference. The entry keeps its map so it can unlink itself.
 */
class DefaultAttributeMap$DefaultAttribute<T> extends AtomicReference<T> implements Attribute<T> {
    final DefaultAttributeMap owner;
    private final AttributeKey<T> key;
    private final Map<AttributeKey<?>, Attribute<?>> attributes;

    DefaultAttributeMap$DefaultAttribute(DefaultAttributeMap defaultAttributeMap, Map<AttributeKey<?>, Attribute<?>> attributes, AttributeKey<T> key) {
        super();
        this.owner = defaultAttributeMap;
        this.key = key;
        this.attributes = attributes;
    }

    private void removeFromMap() {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        // This is the lock DefaultAttributeMap.attr takes on the same map.
        synchronized (this.attributes) {
            this.attributes.remove(this.key);
        }
    }

    @Override
    public boolean exists() {
        // An entry still in the map but holding null reports false.
        return get() != null;
    }

    @Override
    public T getAndRemove() {
        // The value is cleared before unlinking, so holders of this Attribute see null afterwards.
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
