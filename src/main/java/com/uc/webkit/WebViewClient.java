/*
 * Subclasses override only the hooks they need. Each method here is a separate default with no
 * shared state, so the core may call them in any order.
 */
package com.uc.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;

import com.uc.webview.export.HttpAuthHandler;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.internal.interfaces.IWebView;

/**
 * The core's page-load callbacks, with the platform WebViewClient's defaults: loads go ahead,
 * requests are not intercepted, form resubmission, HTTP authentication and SSL errors are
 * declined.
 */
public class WebViewClient {
    /**
     * Returning false leaves the URL to the core.
     */
    public boolean shouldOverrideUrlLoading(IWebView view, String url) {
        return false;
    }

    public void onPageStarted(IWebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(IWebView view, String url) {
    }

    public void onLoadResource(IWebView view, String url) {
    }

    /**
     * Both interception overloads return null on their own, so overriding one leaves the other
     * still answering null.
     */
    public WebResourceResponse shouldInterceptRequest(IWebView view, String url) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(IWebView view, WebResourceRequest request) {
        return null;
    }

    public void onReceivedError(IWebView view, int errorCode, String description, String failingUrl) {
    }

    /** Does not send the form data again. */
    public void onFormResubmission(IWebView view, Message dontResend, Message resend) {
        // Only the dontResend message is sent. The resend message is left untouched, so the form
        // data stays unsent.
        dontResend.sendToTarget();
    }

    public void doUpdateVisitedHistory(IWebView view, String url, boolean isReload) {
    }

    public void onReceivedSslError(IWebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error is cancelled, whatever its kind; the error object is never read.
        handler.cancel();
    }

    public void onReceivedHttpAuthRequest(IWebView view, HttpAuthHandler handler, String host, String realm) {
        // Cancelled without looking at host or realm, so no credentials are given.
        handler.cancel();
    }

    public boolean shouldOverrideKeyEvent(IWebView view, KeyEvent event) {
        return false;
    }

    public void onUnhandledKeyEvent(IWebView view, KeyEvent event) {
    }

    public void onScaleChanged(IWebView view, float oldScale, float newScale) {
    }

    /** A page snapshot file has been restored. */
    public void onRestoreSnapshotFileCompleted() {
    }
}
