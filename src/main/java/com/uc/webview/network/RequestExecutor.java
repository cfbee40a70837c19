package com.uc.webview.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs loads that are served without the network (intercepted responses) off the caller's thread.
 */
final class RequestExecutor {
    private static final RequestExecutor INSTANCE = new RequestExecutor();

    final ExecutorService executor = Executors.newSingleThreadExecutor();

    private RequestExecutor() {
    }

    static RequestExecutor getInstance() {
        return INSTANCE;
    }
}
