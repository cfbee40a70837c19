package com.alibaba.aliwork.network;

import java.util.concurrent.Executor;

/**
 * The builder used to build a {@link NetworkClient}.
 */
public final class NetworkClientBuilder {

    public NetworkEngine engine;
    public String        baseUrl;
    private Executor executor;

    /**
     * Create new client instance.
     */
    public final NetworkClient build() {
        // With no executor set, a MainThreadExecutor is created here and bound to the thread that
        // calls build().
        return new NetworkClient(engine, executor == null ? new MainThreadExecutor() : executor, baseUrl);
    }
}
