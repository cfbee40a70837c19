package com.alibaba.aliwork.network;

import android.text.TextUtils;

import java.util.concurrent.Executor;

/**
 * Network Service用来处理网络请求
 */
public final class NetworkClient {

    private final NetworkEngine engine;
    private final Executor      executor;
    private final String        baseUrl;

    NetworkClient(NetworkEngine engine, Executor executor, String baseUrl) {
        this.engine = engine;
        this.executor = executor;
        this.baseUrl = baseUrl;
    }

    /**
     * Prepares the {@code request} to be executed at some point in the future.
     */
    public final NetworkCall newCall(NetworkRequest request) {
        // Build url
        String url = baseUrl;

        // An explicit url on the request is kept as it is. Otherwise it is built from baseUrl and
        // path, or is the path alone when there is no baseUrl. Example: base "a/" with path "/b"
        // gives "a/b", and "a" with "b" also gives "a/b".
        if (TextUtils.isEmpty(request.url)) {
            if (TextUtils.isEmpty(url)) {
                request.url = request.path;
            } else {
                String path = request.path;
                // Counts the slashes at the joint so that exactly one ends up between base url and path
                int status = 0;
                if (url.charAt(url.length() - 1) == '/') {
                    status++;
                }
                if (path.startsWith("/")) {
                    status++;
                }
                if (status == 2) {
                    request.url = url + path.substring(1);
                } else if (status == 1) {
                    request.url = url + path;
                } else {
                    request.url = url + "/" + path;
                }
            }
        }

        engine.prepareRequest(request);
        NetworkCall call = engine.buildCall(request);
        // Wrapped so that callbacks run on this client's executor.
        return new ExecutorCall(executor, call);
    }
}
