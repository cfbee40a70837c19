/*
 * Lets code ask whether the link behind a message is still up.
 */
package com.selrovel.protocol.connection;

/**
 * A long link a message was sent by.
 */
public interface Connection {
    boolean isConnected();
}
