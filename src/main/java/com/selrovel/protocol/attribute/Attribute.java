/*
 * One typed value held under a key, readable, replaceable and removable.
 */
package com.selrovel.protocol.attribute;

public interface Attribute<T> {
    T get();

    T getAndRemove();

    T getAndSet(T value);

    AttributeKey<T> key();

    void remove();

    void set(T value);

    boolean exists();
}
