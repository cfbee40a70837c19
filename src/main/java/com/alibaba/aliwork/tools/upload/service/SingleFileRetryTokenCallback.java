/*
 * Runs after the token refresh started by a 402. It uploads the same file again with retry turned
 * off, or gives the refresh failure's code and message to the original callback.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.service.UploadServiceImpl.TokenCallback;

final class SingleFileRetryTokenCallback implements TokenCallback {
    final SingleFileHttpCallback parent;

    SingleFileRetryTokenCallback(SingleFileHttpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(final boolean result, int code, String msg) {
        if (result) {
            parent.impl.uploadSingle(parent.file, false, parent.callback);
        } else {
            parent.callback.onError(code, msg);
        }
    }
}
