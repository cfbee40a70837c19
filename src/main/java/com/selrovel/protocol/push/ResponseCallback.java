/*
 * Turns a command's string result into an OK response to the pushed request and passes it on, at
 * most once however many commands answer.
 */
package com.selrovel.protocol.push;

import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answers a pushed command with the first result any of its commands gives.
 */
final class ResponseCallback implements Callback<String> {
    final CommandHandler owner;
    final Request request;
    final Callback callback;
    private final AtomicBoolean answered = new AtomicBoolean(false);

    ResponseCallback(CommandHandler owner, Request request, Callback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void apply(String result) {
        // compareAndSet lets exactly one caller through, even when commands on several threads
        // answer together; later results are ignored.
        if (answered.compareAndSet(false, true)) {
            // A null result gives a 200 with no body; any other text is sent as UTF-8 bytes.
            byte[] body = result == null ? null : result.getBytes(StandardCharsets.UTF_8);
            callback.apply(Response.of(request, Constants.Status.OK).payload(body).message);
        }
    }
}
