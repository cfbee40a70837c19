/*
 * Answers a pushed request by passing its body as UTF-8 text to the AuthProvider given at
 * construction, or null when the request has no body. It then replies OK to the push. The provider
 * alone decides what signing out involves.
 */
package com.alibaba.wukong.auth;

import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

import java.nio.charset.StandardCharsets;

/**
 * The server's push that this device was signed out (the user signed in elsewhere): sign out here.
 */
final class KickoutHandler implements Receive {
    private final AuthProvider authProvider;

    KickoutHandler(AuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public void apply(Object message, Callback<Object> callback) {
        Request request = (Request) message;
        byte[] body = request.getBody();
        authProvider.kickedOut(body == null ? null : new String(body, StandardCharsets.UTF_8));
        // The OK reply goes out only after kickedOut has returned, and it is the same whatever the
        // body held.
        callback.apply(Response.of(request, Constants.Status.OK).message);
    }
}
