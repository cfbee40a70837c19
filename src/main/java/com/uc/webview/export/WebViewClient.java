/*
 * Gives the page-load callbacks an app overrides. The return values decide whether the view loads,
 * intercepts or continues. Each handler-based default gives its answer at once, so no prompt is
 * left pending.
 */
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;

import com.uc.webview.export.annotations.Api;

/** Page-load callbacks of a WebView. The defaults load every URL in place and refuse auth and SSL prompts. */
@Api
public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the view load the URL itself. True means the client handled it.
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Null means no replacement, and the resource loads normally.
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This form falls back to the URL-only one, so overriding either is enough. The request
        // must not be null.
        return shouldInterceptRequest(view, request.getUrl());
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** By default the original request is not sent again. */
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Sending dontResend answers the prompt, so the load does not wait on it.
        dontResend.sendToTarget();
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load that hit the SSL error. An override may call proceed to
        // continue instead.
        handler.cancel();
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Cancelling answers the authentication prompt with no credentials.
        handler.cancel();
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // False lets the view handle the key itself.
        return false;
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    public void onRestoreSnapshotFileCompleted() {
    }
}
