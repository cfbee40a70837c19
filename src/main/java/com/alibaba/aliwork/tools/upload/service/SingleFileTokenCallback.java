/*
 * Starts a single-file upload once the first token request finishes. Success uploads with one
 * token-expiry retry allowed; failure passes the token request's code and message to the upload
 * callback.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.service.UploadService.UploadCallback;
import com.alibaba.aliwork.tools.upload.service.UploadServiceImpl.TokenCallback;

import java.io.File;

final class SingleFileTokenCallback implements TokenCallback {
    final UploadServiceImpl impl;
    final File file;
    final UploadCallback callback;

    SingleFileTokenCallback(UploadServiceImpl impl, File file, UploadCallback callback) {
        this.impl = impl;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onFinish(final boolean result, int code, String msg) {
        if (result) {
            // Passes true here, while SingleFileRetryTokenCallback passes false, which limits each
            // upload to one token refresh.
            impl.uploadSingle(file, true, callback);
        } else {
            callback.onError(code, msg);
        }
    }
}
