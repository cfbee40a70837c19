package com.selrovel.protocol.android;

import com.selrovel.protocol.lang.Callback;

/**
 * Handles a request the server pushes to a URI; the answer goes to the callback.
 */
public interface Receive {
    void apply(Object message, Callback<Object> callback);
}
