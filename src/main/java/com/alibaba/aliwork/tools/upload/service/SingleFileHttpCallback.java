/*
 * Maps the HTTP reply of a single-file upload onto the caller's UploadCallback. Transport failures
 * and non-2xx replies give -204, and an unparsable or empty body gives -203. Server code 0
 * succeeds only with a non-empty entity list whose first entry is non-null. Server code 402
 * fetches a new token and uploads again once. The first attempt has allowRetry true and the
 * repeat, through SingleFileRetryTokenCallback, has false, so a second 402 ends with -205.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.tools.upload.entities.Domain;
import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import com.alibaba.aliwork.tools.upload.service.UploadService.UploadCallback;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class SingleFileHttpCallback implements Callback {
    final UploadServiceImpl impl;
    final UploadCallback callback;
    final boolean allowRetry;
    /**
     * Kept so the repeat after a token refresh can send the same file to the same callback.
     */
    final File file;

    SingleFileHttpCallback(UploadServiceImpl impl, UploadCallback callback, boolean allowRetry, File file) {
        this.impl = impl;
        this.callback = callback;
        this.allowRetry = allowRetry;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException ioException) {
        callback.onError(-204, impl.appContext.getString(ResourceIds.upload_network_error));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            callback.onError(-204, impl.appContext.getString(ResourceIds.upload_network_error));
            return;
        }

        Domain domain = null;
        // string() reads the whole body into memory at once.
        String resultString = response.body().string();
        try {
            domain = JSON.parseObject(resultString, Domain.class);
        } catch (Exception ex) {
            callback.onError(-203, impl.appContext.getString(ResourceIds.upload_data_parse_error));
            return;
        }

        if (null == domain) {
            callback.onError(-203, impl.appContext.getString(ResourceIds.upload_server_error));
        } else {
            // 402: the upload token has expired
            if (402 == domain.getCode()) {
                if (allowRetry) {
                    impl.fetchToken(new SingleFileRetryTokenCallback(SingleFileHttpCallback.this));
                } else {
                    callback.onError(-205, impl.appContext.getString(ResourceIds.upload_token_expired));
                }

            } else if (domain.getCode() == 0) {
                //成功
                ArrayList<UploadEntity> entities = UploadServiceImpl.parseUploadEntities(domain.getData());
                if (entities != null && entities.size() > 0 && entities.get(0) != null) {
                    callback.onResult(entities);
                } else {
                    // Reached with server code 0 but no usable entity, so the caller gets code 0
                    // through onError.
                    callback.onError(domain.getCode(), domain.getMsg());
                }
            } else {
                // Other server codes pass through with the server's own code and message.
                callback.onError(domain.getCode(), domain.getMsg());
            }
        }
    }
}
