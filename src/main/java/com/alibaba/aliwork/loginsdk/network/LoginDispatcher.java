/*
 * Entry point for login-side requests. Each send wraps the request, callback and session key in a
 * LoginRequestTask bound to the client registered under "buc", offers it to the RequestHandler,
 * and runs it directly if the handler declines.
 */
package com.alibaba.aliwork.loginsdk.network;

import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.network.NetworkClient;
import com.alibaba.aliwork.network.NetworkRegistry;
import com.alibaba.aliwork.network.NetworkRequest;

public final class LoginDispatcher {

    /**
     * Looked up once per instance at construction; NetworkRegistry.get throws
     * IllegalStateException if nothing is registered under that key, so registration must come
     * first.
     */
    private final NetworkClient networkService = NetworkRegistry.get("buc");

    private final RequestHandler requestHandler;
    private final SessionStore   config;

    public LoginDispatcher(SessionStore sessionStore, RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
        this.config = sessionStore;

    }

    /**
     * 发送请求
     */
    public final <T> void send(NetworkRequest r, ResultCallback<T> callback, String sessionKey) {
        final LoginRequestTask<T> call = new LoginRequestTask<T>(this, networkService, r, callback,
                requestHandler, config, sessionKey);
        boolean handled = requestHandler.handleRequest(call);
        // When the handler does not take the task, retry is switched off before the direct run, so
        // needRetry reports false afterwards.
        if (!handled) {
            call.setNeedRetry(false);
            call.run();
        }
    }
}
