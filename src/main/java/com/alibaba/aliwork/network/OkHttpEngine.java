/*
 * Wraps one OkHttpClient and registers itself as an interceptor on it, so every call that client
 * runs passes through intercept. On each attempt the optional request interceptor rewrites the
 * request. If a retry policy is set, the response body is then read as text and given to the
 * policy, which can ask for up to maxRetryTime extra sends. The setters only configure the client
 * or these fields.
 */
package com.alibaba.aliwork.network;

import com.pnf.dex2jar0;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class OkHttpEngine implements NetworkEngine<Request, String>, Interceptor {
    private final OkHttpClient client;
    /**
     * This counts extra attempts after the first. With the default of 2, a request is sent at most
     * three times.
     */
    private int maxRetryTime = 2;
    private RequestInterceptor<Request> requestInterceptor;
    private RetryPolicy<String> retryPolicy;

    public OkHttpEngine() {
        this(new OkHttpClient());
    }

    private OkHttpEngine(OkHttpClient sOkHttpClient) {
        this.client = sOkHttpClient;
        this.client.interceptors().add(this);
    }

    @Override
    public final void setConnectTimeout(int connectTimeout) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.client.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void setReadTimeout(int readTimeoutMillis) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.client.setReadTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.client.setSslSocketFactory(sslSocketFactory);
    }

    @Override
    public final void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.client.setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public final void setRequestInterceptor(RequestInterceptor<Request> interceptor) {
        this.requestInterceptor = interceptor;
    }

    @Override
    public final void setRetryPolicy(RetryPolicy<String> retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    @Override
    public final void setMaxRetryTime(int times) {
        this.maxRetryTime = times;
    }

    /**
     * Plain requests need no preparation, so the request is left unchanged.
     */
    @Override
    public final void prepareRequest(NetworkRequest request) {
    }

    @Override
    public final NetworkCall buildCall(NetworkRequest request) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return new OkHttpCall(request, this.client);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int retries = 0;
        Request request;
        Response response;
        MediaType contentType;
        String bodyString;
        Response.Builder builder;
        while (true) {
            // The original request is fetched again on each pass, so the request interceptor
            // processes it afresh on every attempt instead of reusing its own earlier output.
            request = chain.request();
            if (this.requestInterceptor != null) {
                request = this.requestInterceptor.process(request);
            }
            response = chain.proceed(request);
            // With no policy, or with the retries used up, the response is returned untouched and
            // its body is left unread.
            if (this.retryPolicy == null || retries >= this.maxRetryTime) {
                return response;
            }
            contentType = response.body().contentType();
            bodyString = response.body().string();
            // A false answer leaves the loop holding this response, whose body is now consumed. A
            // true answer drops this response and sends the request again.
            if (!this.retryPolicy.needRetry(bodyString)) {
                break;
            }
            retries++;
        }
        // the body was read for the retry check, so pass on a fresh copy
        builder = response.newBuilder();
        builder.body(ResponseBody.create(contentType, bodyString));
        response = builder.build();
        return response;
    }
}
