/*
 * Both answers do nothing here. SslErrorHandlerWrapper overrides them to forward each one to the
 * platform's handler.
 */
package com.uc.webview.export;

import android.os.Handler;

import com.uc.webview.export.annotations.Api;

/** Answers an SSL error: go on loading or stop. */
@Api
public class SslErrorHandler extends Handler {
    public void proceed() {
    }

    public void cancel() {
    }
}
