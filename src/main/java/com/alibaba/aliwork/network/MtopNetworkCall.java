/*
 * NetworkCall that sends a NetworkRequest through the mtop SDK. Both enqueue and execute build a
 * fresh MtopBuilder from the request and the stored settings. enqueue registers an
 * MtopFinishAdapter and keeps the returned ApiID so that cancel can stop the call, while execute
 * blocks on a synchronous request. Every outcome becomes a NetworkResponse whose code
 * NetworkResponse.isSuccess can judge.
 */
package com.alibaba.aliwork.network;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.ReflectUtil;

public final class MtopNetworkCall implements NetworkCall {
    private final NetworkRequest request;
    private final String         ttid;
    private final int            retryTime;
    private final int            connectTimeout;
    private final int            socketTimeout;
    private final boolean        https;

    /**
     * Set by cancel; execute checks it before sending.
     */
    private volatile boolean cancelled = false;
    /**
     * Limits execute to one run per instance; use clone for another attempt.
     */
    private volatile boolean executed  = false;

    /**
     * Set by enqueue; while it is null, cancel only sets the flag.
     */
    private ApiID apiId;

    MtopNetworkCall(NetworkRequest request, String ttid, int retryTime, int connectTimeout, int socketTimeout, boolean https) {
        this.request = request;
        this.ttid = ttid;
        this.retryTime = retryTime;
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
        this.https = https;
    }

    private MtopBuilder buildBuilder() {
        MtopRequest mtopRequest = new MtopRequest();
        // The request path is used as the mtop API name, not as a URL.
        mtopRequest.setApiName(request.path);
        mtopRequest.setVersion(request.version);
        mtopRequest.setNeedEcode(request.needEcode);
        mtopRequest.setNeedSession(request.needSession);
        // Params are copied into a new HashMap before being turned into the data string.
        mtopRequest.setData(ReflectUtil.converMapToDataStr(new HashMap<>(request.params)));

        MtopBuilder builder = new MtopBuilder(mtopRequest, ttid);

        builder.setConnectionTimeoutMilliSecond(connectTimeout);
        builder.setSocketTimeoutMilliSecond(socketTimeout);
        // Only POST maps to POST; any other value, including null, sends GET.
        builder.headers(request.headers)
               .reqMethod(request.method == NetworkRequest.Method.POST ? MethodEnum.POST : MethodEnum.GET)
               .protocol(https ? ProtocolEnum.HTTPSECURE : ProtocolEnum.HTTP).retryTime(retryTime);

        return builder;
    }

    @NonNull
    static NetworkResponse toNetworkResponse(MtopResponse mtopResponse) {
        // There are three outcomes. API success becomes code 200 with the data JSON as the
        // message. A network error becomes ReturnCode.ERROR_NETWORK with the SDK message. Any
        // other failure keeps the SDK's own return code and message, and counts as success only if
        // that code is numeric and within 200..299.
        return mtopResponse.isApiSuccess() ? NetworkResponse.ofCode(200, mtopResponse.getDataJsonObject().toString()) : mtopResponse.isNetworkError() ? NetworkResponse
                .ofMessage(ReturnCode.ERROR_NETWORK, mtopResponse.getRetMsg()) : NetworkResponse.ofMessage(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
    }

    @Override
    public final void cancel() {
        cancelled = true;
        if (apiId != null) {
            apiId.cancelApiCall();
        }
    }

    @Override
    public final NetworkCall clone() {
        // The copy starts with fresh cancelled and executed flags and no ApiID.
        return new MtopNetworkCall(request, ttid, retryTime, connectTimeout, socketTimeout, https);
    }

    @Override
    public final void enqueue(Callback callback) {
        MtopFinishAdapter listener = new MtopFinishAdapter(this, callback);
        MtopBuilder builder = buildBuilder();
        builder.addListener(listener);
        // The SDK decides the listener's thread; ExecutorCall then moves the response onto its own
        // executor.
        apiId = builder.asyncRequest();
    }

    @Override
    public final NetworkResponse execute() {
        synchronized (this) {
            // The synchronized check-and-set makes any second execute throw IllegalStateException,
            // even when calls race.
            if (executed) throw new IllegalStateException("Already executed");
            executed = true;
        }

        MtopBuilder builder = buildBuilder();

        // A cancel before this point returns ERROR_CANCELED with an IOException cause instead of
        // sending; no ApiID exists to stop a syncRequest that is already running.
        if (cancelled) {
            cancelled = true;
            return NetworkResponse.ofException(ReturnCode.ERROR_CANCELED,
                new IOException("Canceled by user"));
        } else {
            MtopResponse mtopResponse = builder.syncRequest();
            return toNetworkResponse(mtopResponse);
        }
    }
}
