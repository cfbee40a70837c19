/*
 * Bridges OkHttp's asynchronous callback to this package's Callback, so the caller receives a
 * NetworkResponse either way: a successful exchange is parsed by OkHttpCall.parseResponse, and a
 * transport failure becomes a "NetworkError" response wrapping the IOException.
 */
package com.alibaba.aliwork.network;

import com.pnf.dex2jar0;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class CallbackAdapter implements com.squareup.okhttp.Callback {
    final OkHttpCall call;
    final Callback callback;

    CallbackAdapter(OkHttpCall call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response response) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            this.callback.onResponse(OkHttpCall.parseResponse(response));
        } catch (IOException e) {
            this.callback.onResponse(NetworkResponse.ofException("NetworkError", e));
        }
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.callback.onResponse(NetworkResponse.ofException("NetworkError", e));
    }
}
