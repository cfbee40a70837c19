package com.selrovel.protocol.android;

/**
 * Takes the answer to a sent message.
 */
public interface Reply<T> {
    void on(T message);
}
