/*
 * run adds the token when the request needs a session, creates a call from the client and enqueues
 * this task as that call's callback. onResponse sorts the answer into transport failure, missing
 * envelope, business error, string content, or JSON content parsed into the callback's result
 * type. Transport failures and business codes go to the handler when one exists, and it may retry
 * or report. Otherwise, and for parse failures, the caller's onFailure is called.
 */
package com.alibaba.aliwork.bundle.network;

import android.text.TextUtils;

import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.network.BaseDomain;
import com.alibaba.aliwork.network.Callback;
import com.alibaba.aliwork.network.NetworkCall;
import com.alibaba.aliwork.network.NetworkClient;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkResponse;
import com.alibaba.fastjson.JSON;

/**
 * RequestTask, one request of the RequestExecutor: adds the session token, sends the request and
 * turns the response envelope into ResponseCallback calls. Responses arrive through the client's
 * executor.
 */
final class RequestTask<T> implements RequestExecutor.Task, Callback {
    /**
     * Volatile so that a cancel from another thread is seen by a later run.
     */
    private volatile boolean cancelled;
    /**
     * Starts true; a handler reads it through needRetry, and RequestExecutorImpl clears it for
     * tasks it runs itself.
     */
    private boolean retryEnabled = true;
    private final NetworkClient client;
    private final NetworkRequest request;
    private final ResponseCallback<T> callback;
    private final RequestHandler handler;
    private final TokenSource tokens;
    /**
     * Replaced on every run, so cancel stops only the newest call.
     */
    private NetworkCall call;

    /** Gives the current access token. */
    interface TokenSource {
        String getAccessToken();
    }

    RequestTask(NetworkClient client, NetworkRequest request, ResponseCallback<T> callback,
                RequestHandler handler, TokenSource tokens) {
        this.client = client;
        this.request = request;
        this.callback = callback;
        this.handler = handler;
        this.tokens = tokens;
    }

    @Override
    public final void run() {
        if (!cancelled) {
            // The token is read on every run, so a task run again after a refresh sends the new one.
            if (request.needSession && tokens != null) {
                String token = tokens.getAccessToken();
                // A null or empty token is not sent, and the request goes out without the session
                // parameter.
                if (!TextUtils.isEmpty(token)) {
                    request.putParam(RequestExecutorImpl.SESSION_KEY, token);
                }
            }
            call = client.newCall(request);
            // This task is the call's callback, so the answer comes back to onResponse.
            call.enqueue(this);
        }
    }

    @Override
    public final void cancel() {
        cancelled = true;
        // Before the first run there is no call, and the flag alone keeps a later run from
        // sending.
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

    @Override
    public final void setNeedRetry(boolean needRetry) {
        retryEnabled = needRetry;
    }

    @Override
    public final void onFailed(String errorCode, String message) {
        // Handlers fail a task through here; with a null callback this does nothing.
        if (callback != null) {
            callback.onFailure(errorCode, message);
        }
    }

    @Override
    public final void onResponse(NetworkResponse response) {
        // Without a callback every response is dropped, failures included, and the handler is
        // never asked.
        if (callback == null) {
            return;
        }
        if (!response.isSuccess()) {
            if (handler != null) {
                // The handler now owns the outcome: it may run the task again or fail it through
                // onFailed.
                handler.handleErrorResponse(response, this);
            } else {
                onFailed(response.code, response.message);
            }
            return;
        }
        Logger.debug("RequestExecutor", response.message);
        BaseDomain envelope = response.parseBody(BaseDomain.class);
        if (envelope == null) {
            // A 2xx body that is no envelope fails with the transport code, such as "200".
            callback.onFailure(response.code, "");
        } else if (!envelope.isSuccess()) {
            String errorCode = envelope.getErrorCode();
            // When the handler returns true this method reports nothing, and the handler must
            // settle the task.
            if (handler == null || !handler.handleErrorCode(this, errorCode)) {
                callback.onFailure(errorCode, envelope.getErrorMsg());
            }
        } else if (callback.resultType == String.class) {
            @SuppressWarnings("unchecked")
            T result = (T) envelope.getContent();
            callback.onSuccess(result);
        } else {
            T result;
            try {
                // Any parse exception becomes ERROR_DATA_PARSE_FAILED with an empty message.
                // onSuccess sits outside the try, so an exception thrown by the caller is not
                // mistaken for a parse failure.
                result = JSON.parseObject(envelope.getContent(), callback.resultType);
            } catch (Exception e) {
                callback.onFailure("ERROR_DATA_PARSE_FAILED", "");
                return;
            }
            callback.onSuccess(result);
        }
    }
}
