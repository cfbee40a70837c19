/*
 * Runs after the token refresh started by a 402. It sends the same files again with retry turned
 * off, or gives the refresh failure's code and message to the original callback.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.service.UploadServiceImpl.TokenCallback;

final class MultiFileRetryTokenCallback implements TokenCallback {
    final MultiFileHttpCallback parent;

    MultiFileRetryTokenCallback(MultiFileHttpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(final boolean result, int code, String msg) {
        if (result) {
            parent.impl.uploadMultiple(parent.files, false, parent.callback);
        } else {
            parent.callback.onError(code, msg);
        }
    }
}
