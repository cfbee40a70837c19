/*
 * A single-method callback that takes one value, used for the answers to pushed requests.
 */
package com.selrovel.protocol.lang;

public interface Callback<T> {
    void apply(T value);
}
