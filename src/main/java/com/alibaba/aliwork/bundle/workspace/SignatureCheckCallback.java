/*
 * Adapts the signature-check response to the caller's boolean callback: success passes the
 * server's Boolean through unchanged, and any failure becomes false.
 */
package com.alibaba.aliwork.bundle.workspace;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.h5container.AppConfigHandler.Callback;

final class SignatureCheckCallback extends ResponseCallback<Boolean> {


    final PrivilegeConfigHandler configHandler;
    final Callback callback;

    SignatureCheckCallback(final PrivilegeConfigHandler configHandler,
                                  final Callback callback) {
        this.configHandler = configHandler;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Boolean response) {
        callback.onResult(response);
    }

    /**
     * The error code and message are discarded, so every kind of failure reads as a plain denial
     * to the caller.
     */
    @Override
    public final void onFailure(final String errorCode, final String errorMessage) {
        callback.onResult(false);
    }
}
