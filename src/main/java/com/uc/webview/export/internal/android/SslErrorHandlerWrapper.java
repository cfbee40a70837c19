/*
 * Overrides the SDK handler's empty proceed and cancel and forwards each to the held platform
 * handler. The client's choice therefore decides whether the platform load continues.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.SslErrorHandler;

/** The SDK's SSL error handler over the platform's. */
final class SslErrorHandlerWrapper extends SslErrorHandler {
    private final android.webkit.SslErrorHandler handler;

    SslErrorHandlerWrapper(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void proceed() {
        handler.proceed();
    }

    @Override
    public void cancel() {
        handler.cancel();
    }
}
