package com.alibaba.aliwork.network;

import com.pnf.dex2jar0;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.aa;
import com.squareup.okhttp.ac;
import com.squareup.okhttp.ai;
import com.squareup.okhttp.aj;
import com.squareup.okhttp.ak;
import com.squareup.okhttp.x;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Every call made by buildCall shares this one client. The constructor registers this engine with
 * the client, so intercept() runs on each of those calls.
 */
public final class OkHttpEngine implements NetworkEngine<ac, String>, Interceptor {
    private final aa client;
    /**
     * With the default of 2, a request goes out at most 3 times.
     */
    private int maxRetryTime = 2;
    private RequestInterceptor<ac> requestInterceptor;
    private RetryPolicy<String> retryPolicy;

    public OkHttpEngine() {
        this(new aa());
    }

    private OkHttpEngine(aa sOkHttpClient) {
        this.client = sOkHttpClient;
        this.client.h.add(this);
    }

    @Override
    public final void setConnectTimeout(int connectTimeout) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        long timeout = connectTimeout;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (timeout < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        long millis = unit.toMillis(timeout);
        if (millis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (millis == 0L && timeout > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        this.client.w = (int) millis;
    }

    @Override
    public final void setReadTimeout(int readTimeoutMillis) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        long timeout = readTimeoutMillis;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (timeout < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        long millis = unit.toMillis(timeout);
        if (millis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (millis == 0L && timeout > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        this.client.x = (int) millis;
    }

    @Override
    public final void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.client.n_2 = sslSocketFactory;
    }

    @Override
    public final void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.client.o = hostnameVerifier;
    }

    @Override
    public final void setRequestInterceptor(RequestInterceptor<ac> interceptor) {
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

    @Override
    public final void prepareRequest(NetworkRequest request) {
    }

    @Override
    public final NetworkCall buildCall(NetworkRequest request) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return new OkHttpCall(request, this.client);
    }

    @Override
    public final ai intercept(Interceptor.Chain chain) throws IOException {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int retries = 0;
        ac request;
        ai response;
        x contentType;
        String bodyString;
        aj builder;
        while (true) {
            request = chain.request();
            if (this.requestInterceptor != null) {
                request = this.requestInterceptor.process(request);
            }
            response = chain.proceed(request);
            if (this.retryPolicy == null || retries >= this.maxRetryTime) {
                return response;
            }
            // Reading the body consumes it, which is why a copy is rebuilt below.
            contentType = response.g.a();
            bodyString = response.g.d();
            if (!this.retryPolicy.needRetry(bodyString)) {
                // The policy declined a retry, so this response is the one returned.
                break;
            }
            retries++;
        }
        // the body was read for the retry check, so pass on a fresh copy
        builder = response.a();
        // The copy keeps the original content type.
        builder.g = ak.a(contentType, bodyString);
        response = builder.a();
        return response;
    }
}
