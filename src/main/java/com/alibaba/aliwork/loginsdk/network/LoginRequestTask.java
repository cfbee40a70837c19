/*
 * Carries one request through its life. run adds the session token when needed and enqueues a call
 * on the network client, with the task itself as the callback. onResponse parses replies with a
 * 2xx code as a BaseDomain envelope and converts its content to the callback's result type. Other
 * replies and failed envelopes are first offered to the RequestHandler. The cancelled flag and the
 * current call are shared between cancel and run.
 */
package com.alibaba.aliwork.loginsdk.network;

import android.text.TextUtils;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.network.Callback;
import com.alibaba.aliwork.network.NetworkCall;
import com.alibaba.aliwork.network.NetworkClient;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkResponse;
import com.alibaba.fastjson.JSON;

final class LoginRequestTask<T> implements RequestExecutor.Task, Callback {
    /**
     * Volatile because cancel may come from a different thread than run; once it is set, run does
     * nothing.
     */
    private volatile boolean     cancelled;
    /**
     * Starts true; LoginDispatcher sets it to false when it runs the task itself.
     */
    private       boolean        retryEnabled;
    final         NetworkRequest request;
    private final SessionStore   config;
    final         LoginDispatcher owner;
    private       ResultCallback<T> callback;
    private final NetworkClient  networkService;
    /**
     * Null until run, and replaced by a new call on each run, so cancel reaches only the latest
     * call.
     */
    private       NetworkCall    call;
    private final RequestHandler handler;
    private final String         sessionKey;

    LoginRequestTask(LoginDispatcher dispatcher, NetworkClient networkService, NetworkRequest request, ResultCallback<T> callback,
                     RequestHandler handler, SessionStore sessionStore, String sessionKey) {
        this.owner = dispatcher;
        this.cancelled = false;
        this.retryEnabled = true;
        this.networkService = networkService;
        this.request = request;
        this.callback = callback;
        this.handler = handler;
        this.config = sessionStore;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public final NetworkRequest getRequest() {
        return request;
    }

    @Override
    public final boolean needRetry() {
        return retryEnabled;
    }

    /**
     * 网络请求失败时回调
     *
     * @param errorCode String
     * @param message   String
     */
    @Override
    public final void onFailed(String errorCode, String message) {
        // Passes no extra info and does nothing when no callback was given.
        if (callback != null) {
            callback.onFailure(errorCode, message, null);
        }
    }

    /**
     * 网络请求返回时回调
     *
     * @param response NetworkResponse
     */
    @Override
    public final void onResponse(final NetworkResponse response) {
        // isSuccess means a numeric code from 200 to 299; anything else, including a non-numeric
        // code, goes to handleErrorResponse.
        if (response.isSuccess()) {
            Logger.debug("NetworkExecutor", response.message);

            // parseBody returns null instead of throwing when the message is not valid JSON for
            // BaseDomain.
            final BaseDomain baseDomain = response.parseBody(BaseDomain.class);
            if (baseDomain != null) {
                if (baseDomain.isSuccess()) {
                    // String results skip the second parse, so a content of {"a":1} reaches a
                    // ResultCallback<String> as that exact text.
                    if (callback.resultType == String.class) {
                        @SuppressWarnings("unchecked")
                        T result = (T) baseDomain.getContent();
                        callback.onSuccess(result);
                    } else {
                        T result = null;
                        try {
                            result = JSON.parseObject(baseDomain.getContent(), callback.resultType);
                        } catch (Exception e) {
                            // A conversion failure is reported as ERROR_DATA_PARSE_FAILED with an
                            // empty message, and the return keeps onSuccess from also being
                            // called.
                            callback.onFailure("ERROR_DATA_PARSE_FAILED", "", null);
                            return;
                        }
                        callback.onSuccess(result);
                    }
                } else {
                    String errorCode = baseDomain.getErrorCode();
                    boolean isHandled = handler.handleErrorCode(this, errorCode);
                    // If the handler claims the error code, the callback receives nothing from
                    // this path.
                    if (isHandled) {
                        return;
                    }
                    callback.onFailure(errorCode, baseDomain.getErrorMsg(),
                        baseDomain.getErrorExtInfo());
                }
            } else {
                // A 2xx reply that is not a parsable envelope is reported with the response code
                // as the error code.
                callback.onFailure(response.code, "", null);
            }
        } else {
            handler.handleErrorResponse(response, this);
        }

    }

    @Override
    public final void run() {
        if (!cancelled) {
            // The token is added under sessionKey only when the request needs a session and a key
            // was given; putParam overwrites the key, so a rerun sends the current token.
            if (request.needSession && !TextUtils.isEmpty(sessionKey)) {
                request.putParam(sessionKey, config.getAccessToken());
            }
            // NetworkClient.newCall wraps the call so onResponse is delivered through the client's
            // executor.
            call = networkService.newCall(request);
            call.enqueue(this);
        }
    }

    @Override
    public final void setNeedRetry(boolean needRetry) {
        retryEnabled = needRetry;
    }

}
