/*
 * Turns a NetworkRequest into an OkHttp call, runs it synchronously or through a callback, and
 * maps the result or any IO error into a NetworkResponse. enqueue and execute each build a fresh
 * OkHttp call and store it in the call field, where cancel can reach it. POST sends a form or
 * multipart body, and every other method puts its params in the url's query string. The
 * NetworkRequest is attached as the call's tag, so interceptors can read its params without
 * parsing the body.
 */
package com.alibaba.aliwork.network;

import android.net.Uri;
import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class OkHttpCall implements NetworkCall {
    private Call call;
    /**
     * This is volatile because cancel may run on another thread than execute. A cancel that
     * arrives before execute reaches its check means nothing is sent.
     */
    private volatile boolean canceled = false;
    /**
     * It is set once under the object lock, so only the first execute on this instance goes on.
     */
    private volatile boolean executed = false;
    private final OkHttpClient client;
    private final NetworkRequest request;

    OkHttpCall(NetworkRequest request, OkHttpClient client) {
        this.request = request;
        this.client = client;
    }

    private Call buildOkHttpCall() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : this.request.headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty or null key, or with a null value, are dropped rather than
            // sent.
            if (!(TextUtils.isEmpty(key) || value == null)) {
                builder.header(key, value);
            }
        }
        // Only POST gets a body. For any other method value no method is set on the builder, so
        // OkHttp's default GET is sent with the params in the query.
        boolean isPost = NetworkRequest.Method.POST.equals(this.request.method);
        if (isPost) {
            builder.url(this.request.url);
            if (this.request.files.isEmpty()) {
                // url-encoded form body
                FormEncodingBuilder formBuilder = new FormEncodingBuilder();
                for (Map.Entry<String, String> entry : this.request.params.entrySet()) {
                    if (!(entry.getKey() == null || entry.getValue() == null)) {
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }
                }
                builder.method("POST", formBuilder.build());
            } else {
                // multipart body with the params and the attached files
                MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
                for (Map.Entry<String, String> entry : this.request.params.entrySet()) {
                    if (!(entry.getKey() == null || entry.getValue() == null)) {
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                for (Map.Entry<String, FileAttachment> entry : this.request.files.entrySet()) {
                    FileAttachment fileAttachment = entry.getValue();
                    String name = entry.getKey();
                    String fileName = fileAttachment.name;
                    MediaType mediaType = MediaType.parse(fileAttachment.mimeType);
                    File file = fileAttachment.file;
                    // A missing file throws before any body is built, so nothing is sent and the
                    // exception reaches whoever called enqueue or execute.
                    if (file == null) {
                        throw new NullPointerException("content == null");
                    }
                    multipartBuilder.addFormDataPart(name, fileName, RequestBody.create(mediaType, file));
                }
                // At least one part is needed, else build() throws IllegalStateException.
                builder.method("POST", multipartBuilder.build());
            }
        } else {
            Uri.Builder uriBuilder = Uri.parse(this.request.url).buildUpon();
            for (Map.Entry<String, String> entry : this.request.params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(uriBuilder.build().toString());
        }
        builder.tag(this.request);
        return this.client.newCall(builder.build());
    }

    /**
     * Codes 204 and 205 carry no content, so the body is not read and an empty string is used.
     * Every other code, error statuses included, has its body read as text.
     */
    static NetworkResponse parseResponse(Response response) throws IOException {
        int code = response.code();
        if (code == 204 || code == 205) {
            return NetworkResponse.ofCode(code, "");
        }
        return NetworkResponse.ofCode(code, response.body().string());
    }

    @Override
    public final void enqueue(Callback callback) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (callback != null) {
            this.call = buildOkHttpCall();
            // The call throws IllegalStateException("Already Executed") when sent twice, and its
            // client's dispatcher runs it.
            this.call.enqueue(new CallbackAdapter(this, callback));
        }
    }

    @Override
    public final NetworkResponse execute() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException("Already executed");
            }
            this.executed = true;
        }
        this.call = buildOkHttpCall();
        NetworkResponse networkResponse;
        // A cancel that came before this point returns without any network traffic.
        if (this.canceled) {
            this.canceled = true;
            return NetworkResponse.ofException("RequestCanceled", new IOException("Canceled by user"));
        }
        try {
            networkResponse = parseResponse(this.call.execute());
        } catch (IOException e) {
            networkResponse = NetworkResponse.ofException("NetworkError", e);
        }
        return networkResponse;
    }

    @Override
    public final NetworkCall clone() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return new OkHttpCall(this.request, this.client);
    }

    @Override
    public final void cancel() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.canceled = true;
        if (this.call != null) {
            this.call.cancel();
        }
    }
}
