/*
 * Each of the three calls forwards to the held platform handler with the same arguments and
 * returns the same result.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.HttpAuthHandler;

/** The SDK's auth handler over the platform's: the client's answer goes to the platform. */
final class HttpAuthHandlerWrapper extends HttpAuthHandler {
    private final android.webkit.HttpAuthHandler handler;

    HttpAuthHandlerWrapper(android.webkit.HttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean useHttpAuthUsernamePassword() {
        // Passes on the platform's answer on whether stored credentials may be used for this
        // request.
        return handler.useHttpAuthUsernamePassword();
    }

    @Override
    public void cancel() {
        handler.cancel();
    }

    @Override
    public void proceed(String username, String password) {
        // Username and password go to the platform exactly as given, unchecked.
        handler.proceed(username, password);
    }
}
