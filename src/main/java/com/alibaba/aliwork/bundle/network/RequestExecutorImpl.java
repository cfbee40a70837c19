/*
 * Each execute builds a RequestTask from the fixed client, the login service's handler and a token
 * source that asks the service at run time. The login service is looked up on every call, so a
 * service registered or removed later takes effect on the next request.
 */
package com.alibaba.aliwork.bundle.network;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.network.NetworkClient;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRegistry;
import com.alibaba.footstone.framework.BundleContext;

/**
 * RequestExecutorImpl, sends requests through the "buc" client. The login service's request
 * handler sees each task first (login state, token refresh, relogin); without a login service
 * the task runs at once.
 */
public final class RequestExecutorImpl implements RequestExecutor {
    /** The parameter that carries the access token of requests that need a session. */
    static final String SESSION_KEY = "accessToken";

    private final NetworkClient client;
    private final BundleContext context;

    /**
     * NetworkRegistry.get throws IllegalStateException unless "buc" was registered first.
     */
    public RequestExecutorImpl(BundleContext context) {
        this.client = NetworkRegistry.get("buc");
        this.context = context;
    }

    @Override
    public Task execute(NetworkRequest request, ResponseCallback callback) {
        final LoginService loginService = context.getGlobalService(LoginService.class);
        RequestTask.TokenSource tokens = null;
        RequestHandler handler = null;
        if (loginService != null) {
            // The source keeps the service and asks it on each run, rather than fixing a token
            // when the task is built.
            tokens = new RequestTask.TokenSource() {
                @Override
                public String getAccessToken() {
                    return loginService.getAccessToken();
                }
            };
            handler = loginService.getTokenRequestHandler();
        }
        // The callback's own result type, read when the response arrives, decides how the content
        // is parsed.
        RequestTask<?> task = new RequestTask<Object>(client, request, callback, handler, tokens);
        // A task the handler does not take runs once right away, with retry turned off.
        if (handler == null || !handler.handleRequest(task)) {
            task.setNeedRetry(false);
            task.run();
        }
        // Returned even when the handler holds the task back, so cancel can still reach a task
        // that was never sent.
        return task;
    }
}
