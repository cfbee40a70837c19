package com.selrovel.protocol.push;

import com.selrovel.protocol.lang.Callback;

public interface CommandHandler$Command {
    /**
     * Receives the request body as text and answers through the callback.
     */
    void doExecute(String str, Callback<String> callback);
}
