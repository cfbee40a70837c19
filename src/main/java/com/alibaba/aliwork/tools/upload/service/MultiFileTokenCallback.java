/*
 * Starts a multi-file upload once the first token request finishes. Success uploads with one
 * token-expiry retry allowed; failure passes the token request's code and message to the upload
 * callback.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.service.UploadService.UploadCallback;
import com.alibaba.aliwork.tools.upload.service.UploadServiceImpl.TokenCallback;

import java.io.File;

final class MultiFileTokenCallback implements TokenCallback {
    final UploadServiceImpl impl;
    final File[] files;
    final UploadCallback callback;

    MultiFileTokenCallback(UploadServiceImpl impl, File[] files, UploadCallback callback) {
        this.impl = impl;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public void onFinish(final boolean result, int code, String msg) {
        if (result) {
            // Passes true here, while MultiFileRetryTokenCallback passes false, which limits each
            // upload to one token refresh.
            impl.uploadMultiple(files, true, callback);
        } else {
            callback.onError(code, msg);
        }
    }
}
