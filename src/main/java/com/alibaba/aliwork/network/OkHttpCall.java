package com.alibaba.aliwork.network;

import android.net.Uri;
import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.squareup.okhttp.aa;
import com.squareup.okhttp.ad;
import com.squareup.okhttp.af;
import com.squareup.okhttp.ag;
import com.squareup.okhttp.ah;
import com.squareup.okhttp.ai;
import com.squareup.okhttp.r;
import com.squareup.okhttp.v;
import com.squareup.okhttp.x;
import com.squareup.okhttp.y;
import com.squareup.okhttp.z;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okio.ByteString;
import okio.SegmentedByteString;

/**
 * Wraps one NetworkRequest for a single run. execute() may run only once per instance. Use clone()
 * to get a fresh instance for another attempt.
 */
public final class OkHttpCall implements NetworkCall {
    private com.squareup.okhttp.e call;
    private volatile boolean canceled = false;
    private volatile boolean executed = false;
    private final aa client;
    private final NetworkRequest request;

    OkHttpCall(NetworkRequest request, aa client) {
        this.request = request;
        this.client = client;
    }

    /**
     * Drops headers with an empty key or a null value. A POST without files sends a url-encoded
     * form, and a POST with files sends multipart. Any other method puts the params into the query
     * string and sets no method here.
     */
    private com.squareup.okhttp.e buildOkHttpCall() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ad builder = new ad();
        for (Map.Entry<String, String> entry : this.request.headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!(TextUtils.isEmpty(key) || value == null)) {
                builder.b(key, value);
            }
        }
        boolean isPost = NetworkRequest.Method.POST.equals(this.request.method);
        if (isPost) {
            builder.a(this.request.url);
            if (this.request.files.isEmpty()) {
                // url-encoded form body
                r formBuilder = new r();
                for (Map.Entry<String, String> entry : this.request.params.entrySet()) {
                    if (!(entry.getKey() == null || entry.getValue() == null)) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Puts an '&' before every pair except the first, so the body has no
                        // leading or trailing '&'.
                        if (formBuilder.b.b > 0L) {
                            formBuilder.b.b((int) '&');
                        }
                        // The key and the value are escaped with the same character set. Only the
                        // '=' between them is written raw.
                        v.a(formBuilder.b, key, 0, key.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true);
                        formBuilder.b.b((int) '=');
                        v.a(formBuilder.b, value, 0, value.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true);
                    }
                }
                x formType = r.a;
                okio.f content = formBuilder.b;
                // The buffer size is a long, so it must fit in an int before the body is sized.
                if (content.b > 2147483647L) {
                    throw new IllegalArgumentException("size > Integer.MAX_VALUE: " + content.b);
                }
                int size = (int) content.b;
                // An empty or all-null param map gives an empty body instead of failing.
                ByteString contentBytes = size == 0 ? ByteString.EMPTY : new SegmentedByteString(content, size);
                builder.a("POST", new af(formType, contentBytes));
            } else {
                // multipart body with the params and the attached files
                y multipartBuilder = new y();
                x multipartType = y.e;
                if (multipartType == null) {
                    throw new NullPointerException("type == null");
                } else if (multipartType.a.equals("multipart")) {
                    multipartBuilder.g = multipartType;
                    // Entries with a null key or value are skipped. Each param becomes a part with
                    // no file name.
                    for (Map.Entry<String, String> entry : this.request.params.entrySet()) {
                        if (!(entry.getKey() == null || entry.getValue() == null)) {
                            String key = entry.getKey();
                            byte[] bytes = entry.getValue().getBytes(com.squareup.okhttp.internal.k.c);
                            int length = bytes.length;
                            if (bytes == null) {
                                throw new NullPointerException("content == null");
                            }
                            com.squareup.okhttp.internal.k.a(bytes.length, length);
                            multipartBuilder.a(key, null, new ag(length, bytes));
                        }
                    }
                    // A null file throws. The file name and content type are passed on as given.
                    for (Map.Entry<String, FileAttachment> entry : this.request.files.entrySet()) {
                        FileAttachment fileAttachment = entry.getValue();
                        String name = entry.getKey();
                        String fileName = fileAttachment.fileName;
                        x mediaType = x.a(fileAttachment.contentType);
                        File file = fileAttachment.file;
                        if (file == null) {
                            throw new NullPointerException("content == null");
                        }
                        multipartBuilder.a(name, fileName, new ah(mediaType, file));
                    }
                    if (multipartBuilder.h.isEmpty()) {
                        throw new IllegalStateException("Multipart body must have at least one part.");
                    }
                    builder.a("POST", new z(multipartBuilder.g, multipartBuilder.f, multipartBuilder.h, multipartBuilder.i));
                } else {
                    StringBuilder stringBuilder = new StringBuilder("multipart != ");
                    stringBuilder.append(multipartType);
                    throw new IllegalArgumentException(stringBuilder.toString());
                }
            }
        } else {
            // Params with a null key or value are not filtered on this path, unlike the POST
            // paths.
            Uri.Builder uriBuilder = Uri.parse(this.request.url).buildUpon();
            for (Map.Entry<String, String> entry : this.request.params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.a(uriBuilder.build().toString());
        }
        // The header interceptor looks for a NetworkRequest here. If it finds one, it signs these
        // params instead of parsing the body.
        builder.e = this.request;
        return this.client.a(builder.a());
    }

    /**
     * 204 and 205 return an empty string and leave the body unread. Other codes read the whole
     * body, and read errors propagate to the caller.
     */
    static NetworkResponse parseResponse(ai response) throws IOException {
        int code = response.c_3;
        if (code == 204 || code == 205) {
            return NetworkResponse.ofCode(code, "");
        }
        return NetworkResponse.ofCode(code, response.g.d());
    }

    /**
     * A null callback makes this a no-op. Each call builds a new underlying call and stores it so
     * cancel() can reach it.
     */
    @Override
    public final void enqueue(Callback callback) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (callback != null) {
            this.call = buildOkHttpCall();
            com.squareup.okhttp.e okHttpCall = this.call;
            CallbackAdapter adapter = new CallbackAdapter(this, callback);
            synchronized (okHttpCall) {
                if (okHttpCall.b_3) {
                    throw new IllegalStateException("Already Executed");
                }
                okHttpCall.b_3 = true;
            }
            // hand the call to the client's dispatcher
            okHttpCall.a_3.d.a(new com.squareup.okhttp.g(okHttpCall, adapter, (byte) 0));
        }
    }

    @Override
    public final NetworkResponse execute() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The flag is tested and set under the lock, so only the first execute() proceeds.
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException("Already executed");
            }
            this.executed = true;
        }
        // The call is built before the cancel check, so a cancel() that lands after this line can
        // still reach it.
        this.call = buildOkHttpCall();
        NetworkResponse networkResponse;
        // If cancel() ran before this point, the method returns a canceled response and sends
        // nothing.
        if (this.canceled) {
            this.canceled = true;
            return NetworkResponse.ofException("RequestCanceled", new IOException("Canceled by user"));
        }
        try {
            networkResponse = parseResponse(this.call.a());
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
            com.squareup.okhttp.e okHttpCall = this.call;
            okHttpCall.c_3 = true;
            if (okHttpCall.e != null) {
                com.squareup.okhttp.internal.http.o engine = okHttpCall.e;
                try {
                    if (engine.h != null) {
                        engine.h.disconnect(engine);
                    } else {
                        com.squareup.okhttp.k connection = engine.c;
                        if (connection != null) {
                            com.squareup.okhttp.internal.b.b.a(connection, (Object) engine);
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }
}
