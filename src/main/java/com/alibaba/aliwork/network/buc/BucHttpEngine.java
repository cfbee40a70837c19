/*
 * Sets up an OkHttpEngine for signed requests. One BucSession is shared by a BucHeaderInterceptor,
 * which signs each attempt, and by a BucRetryPolicy, which corrects the session's clock offset and
 * asks for a resend. Timeouts, TLS settings, the retry count and call building are passed on to
 * the inner engine. Attempts to replace the interceptor or the retry policy throw. prepareRequest
 * adds the version header and re-sorts the params before a request becomes a call.
 */
package com.alibaba.aliwork.network.buc;

import android.content.Context;

import com.alibaba.aliwork.network.NetworkCall;
import com.alibaba.aliwork.network.NetworkEngine;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.OkHttpEngine;
import com.alibaba.aliwork.network.RequestInterceptor;
import com.alibaba.aliwork.network.RetryPolicy;
import com.pnf.dex2jar0;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class BucHttpEngine implements NetworkEngine<Request, Response> {
    private final OkHttpEngine engine;
    private final BucSession state;

    public BucHttpEngine(Context context, PlatformInfo info) {
        this(context, info, new OkHttpEngine());
    }

    private BucHttpEngine(Context context, PlatformInfo info, OkHttpEngine engine) {
        this.engine = engine;
        this.state = new BucSession(context, info);
        // Both collaborators hold the same session, so an offset learned by the retry policy is
        // used by the very next signature.
        this.engine.setRequestInterceptor(new BucHeaderInterceptor(this.state));
        this.engine.setRetryPolicy(new BucRetryPolicy(this.state));
    }

    @Override
    public final void setConnectTimeout(int connectTimeout) {
        this.engine.setConnectTimeout(connectTimeout);
    }

    @Override
    public final void setReadTimeout(int readTimeoutMillis) {
        this.engine.setReadTimeout(readTimeoutMillis);
    }

    @Override
    public final void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.engine.setSslSocketFactory(sslSocketFactory);
    }

    @Override
    public final void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.engine.setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public final void setRequestInterceptor(RequestInterceptor<Request> requestInterceptor) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        throw new UnsupportedOperationException("Buc http Engine has default request interceptor");
    }

    @Override
    public final void setRetryPolicy(RetryPolicy<Response> retryPolicy) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        throw new UnsupportedOperationException("Buc http Engine has default retry policy");
    }

    @Override
    public final void setMaxRetryTime(int maxRetryTime) {
        this.engine.setMaxRetryTime(maxRetryTime);
    }

    @Override
    public final void prepareRequest(NetworkRequest request) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String version = request.version;
        if (request.headers.isEmpty()) {
            request.headers = new HashMap();
        }
        // A null version is stored as a null value, and OkHttpCall then skips it when it copies
        // headers.
        request.headers.put("X-Hmac-Auth-Version", version);
        // params are signed in key order, ignoring case
        Map treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        treeMap.putAll(request.params);
        request.params = treeMap;
    }

    @Override
    public final NetworkCall buildCall(NetworkRequest request) {
        return this.engine.buildCall(request);
    }
}
