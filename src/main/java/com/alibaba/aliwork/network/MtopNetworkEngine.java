/*
 * NetworkEngine backed by mtop. It keeps the retry count and timeouts and passes them, with the
 * fixed ttid and https flag, to each new MtopNetworkCall, so setters affect only calls built
 * afterwards. Request preparation and hostname verification do nothing. Interceptors, retry
 * policies and SSL socket factories are refused with UnsupportedOperationException.
 */
package com.alibaba.aliwork.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public final class MtopNetworkEngine implements NetworkEngine<MtopRequest, MtopResponse> {
    private final String  ttid;
    private final boolean https;

    /**
     * Defaults are 3 retries and 10 000 ms for both the connect and the read timeout.
     */
    private int     maxRetryTime   = 3;
    private int     connectTimeout = 10_000;
    private int readTimeout    = 10_000;

    public MtopNetworkEngine(String ttid, boolean https) {

        this.ttid = ttid;
        this.https = https;
    }

    @Override
    public final NetworkCall buildCall(NetworkRequest request) {
        // Primitive settings are copied into the call; readTimeout becomes the call's socket
        // timeout.
        return new MtopNetworkCall(request, ttid, maxRetryTime, connectTimeout, readTimeout, https);
    }

    @Override
    public final void prepareRequest(NetworkRequest request) {
        // Nothing to do
    }

    @Override
    public final void setConnectTimeout(int ms) {
        connectTimeout = ms;
    }

    @Override
    public final void setHostnameVerifier(HostnameVerifier verifier) {
        // Nothing to do
    }

    @Override
    public final void setMaxRetryTime(int time) {
        maxRetryTime = time;
    }

    @Override
    public final void setReadTimeout(int ms) {
        readTimeout = ms;
    }

    @Override
    public final void setRequestInterceptor(RequestInterceptor<MtopRequest> interceptor) {
        throw new UnsupportedOperationException("Mtop engine don't support setRequestInterceptor");
    }

    @Override
    public final void setRetryPolicy(RetryPolicy<MtopResponse> retryPolicy) {
        throw new UnsupportedOperationException("Mtop engine don't support setRetryPolicy");
    }

    @Override
    public final void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        throw new UnsupportedOperationException("Mtop engine don't support setRetryPolicy");
    }
}
