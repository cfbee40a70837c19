/*
 * Uploads files to a file service with OkHttp as a multipart POST whose URL carries an upload
 * token from CredentialStore. uploadFile first rejects input over the size limit; then, if the
 * token has expired, it fetches a new one with a signed GET and lets a token callback resume the
 * upload, and otherwise it uploads at once. Every call is enqueued, so results and errors reach
 * UploadCallback through the helper callback classes, and parseUploadEntities turns a JSON array
 * response into UploadEntity objects.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.content.Context;

import com.alibaba.aliwork.tools.upload.credential.CredentialStore;
import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import com.alibaba.aliwork.tools.upload.util.UrlBuilder;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * appKey and appSecret are the package-level values that fetchToken signs with; this class does
 * not set them.
 */
final class UploadServiceImpl implements UploadService {
    String appKey;
    String appSecret;

    private final OkHttpClient httpClient;
    final CredentialStore tokenManager = new CredentialStore();
    final Context appContext;

    /**
     * Keeps the application context rather than the context passed in.
     */
    UploadServiceImpl(final Context context) {
        httpClient = new OkHttpClient();
        appContext = context.getApplicationContext();
    }

    /**
     * @param url         上传路径
     * @param contentType 文件内容类型
     * @param files       待上传的文件
     */
    private static Request buildMultipartRequest(String url, String contentType, File[] files) {
        final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasFile = false;
        if (files != null) { // 封装文件
            for (File file : files) {
                if (file != null) { // 添加文件
                    final String fileName = file.getName();
                    final MediaType mediaType = MediaType.parse(contentType);
                    // 构造RequestBody对象
                    RequestBody fileBody = RequestBody.create(mediaType, file);
                    hasFile = true;
                    // Every file is added under the same form field name, file1, each with its own
                    // file name.
                    multipartBuilder.addFormDataPart("file1", fileName, fileBody);
                }
            }
        }

        // 构造Request对象
        Request request;

        final Request.Builder requestBuilder = new Request.Builder();
        // With no non-null file the request is a plain GET without a body.
        if (hasFile) {
            MultipartBody multipartBody = multipartBuilder.build();
            request = requestBuilder.url(url).method("POST", multipartBody).build();
        } else {
            request = requestBuilder.url(url).build();
        }
        return request;
    }

    /**
     * 构造上传请求
     *
     * @param contentType 文件类型
     * @param files       上传文件数组
     * @return 返回构造好的请求
     */
    private Request buildTokenUploadRequest(String contentType, File[] files) {
        // The base URL comes from the files.up.baseUrl system property when it is set, and the
        // current upload token is appended as the token query parameter.
        return buildMultipartRequest(System.getProperty("files.up.baseUrl", "https://up.files.example") + "/rest/2.2/file?token=" + tokenManager.getUploadToken(), contentType, files);
    }

    /**
     * Returns null when the content is not a JSON array or parsing throws; each element is read
     * back as a string and mapped to an UploadEntity.
     */
    static ArrayList<UploadEntity> parseUploadEntities(String jsonContent) {
        ArrayList<UploadEntity> entities = null;
        try {
            JSONArray array = JSON.parseArray(jsonContent);
            if (array != null) {
                entities = new ArrayList<UploadEntity>(array.size());
                for (int i = 0; i < array.size(); ++i) {
                    entities.add(JSON.parseObject(array.getString(i), UploadEntity.class));
                }
            }
        } catch (Exception ex) {
        }
        return entities;
    }

    final void fetchToken(final TokenCallback callback) {
        final OkHttpClient httpclient = this.httpClient;
        long timestamp = System.currentTimeMillis();
        Map<String, String> params = new HashMap<String, String>();
        params.put("appKey", appKey);
        params.put("timestamp", String.valueOf(timestamp));
        // Signs the plain concatenation of key, millisecond timestamp and secret, so key k, time
        // 1000 and secret s sign k1000s.
        params.put("signature", SignatureUtil.sign(appKey + timestamp + appSecret));
        String url = UrlBuilder.buildUrl(System.getProperty("files.api.baseUrl", "https://api.files.example") + "/rest/1.0/token", params);
        final Request request = new Request.Builder().url(url).method("GET", (RequestBody) null).build();
        final Call call = httpclient.newCall(request);
        // TokenRequestCallback handles the response asynchronously, holding this service and the
        // caller's callback.
        call.enqueue(new TokenRequestCallback(this, callback));
    }

    final void uploadSingle(File file, boolean resetToken, final UploadService.UploadCallback callback) {
        // Every file is sent with content type text/plain.
        final Call call = httpClient.newCall(buildTokenUploadRequest("text/plain", new File[]{file}));
        call.enqueue(new SingleFileHttpCallback(this, callback, resetToken, file));
    }

    final void uploadMultiple(File[] files, boolean resetToken, final UploadService.UploadCallback callback) {
        final Call call = httpClient.newCall(buildTokenUploadRequest("text/plain", files));
        call.enqueue(new MultiFileHttpCallback(this, callback, resetToken, files));
    }

    @Override
    public void uploadFile(File file, final UploadService.UploadCallback callback) {
        // The limit is 10485760 bytes (10 MiB), and only a strictly larger file fails; a null file
        // skips the check.
        boolean rangeOverrun = file != null ? file.length() > 10485760L : false;
        if (rangeOverrun) {
            callback.onError(CODE_SIZE_OVERRUN, "file size is overrun");
            return;
        }
        // An expired token delays the upload: SingleFileTokenCallback keeps the file and the
        // callback for after the fetch.
        if (tokenManager.isTokenExpired()) {
            fetchToken(new SingleFileTokenCallback(this, file, callback));
            return;
        }
        uploadSingle(file, true, callback);
    }

    @Override
    public void uploadFile(File[] files, final UploadService.UploadCallback callback) {
        long totalSize = 0L;
        for (File item : files) {
            // Sizes are summed across the array, with null entries counting 0, so two 6 MiB files
            // fail together even though each would pass alone.
            totalSize += (item != null ? item.length() : 0);
        }
        boolean rangeOverrun = totalSize > 10485760L;
        if (rangeOverrun) {
            callback.onError(CODE_SIZE_OVERRUN, "file size is overrun");
            return;
        }
        if (tokenManager.isTokenExpired()) {
            fetchToken(new MultiFileTokenCallback(this, files, callback));
            return;
        }
        uploadMultiple(files, true, callback);
    }

    /**
     * Reports the outcome of a token fetch as a success flag, a code and a message.
     */
    public interface TokenCallback {
        /**
         * <p> token 获取完成 </p>
         *
         * @param isSucc 是否成功
         * @param code   错误码
         * @param msg    异常信息
         */
        void onFinish(boolean isSucc, int code, String msg);
    }
}
