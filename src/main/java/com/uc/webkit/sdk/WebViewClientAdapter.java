/*
 * Forwards the core's WebViewClient callbacks to an app-supplied public WebViewClient. Every
 * callback that receives a core IWebView ignores it and passes the stored public WebView instead.
 * Return values from the delegate, such as intercepted responses or override decisions, go back to
 * the core unchanged. The adapter holds no state beyond the two fields set in the constructor.
 */
package com.uc.webkit.sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;

import com.pnf.dex2jar0;
import com.uc.webkit.WebViewClient;
import com.uc.webview.export.HttpAuthHandler;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.internal.interfaces.IWebView;

public final class WebViewClientAdapter extends WebViewClient {
    /**
     * Passed to the delegate in place of each core IWebView argument.
     */
    protected WebView webView;
    /**
     * Not null-checked, so it must be set before the core delivers any callback.
     */
    private com.uc.webview.export.WebViewClient delegate = null;

    public WebViewClientAdapter(WebView webView, com.uc.webview.export.WebViewClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    @Override
    public final void doUpdateVisitedHistory(IWebView view, String url, boolean isReload) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public final void onFormResubmission(IWebView view, Message dontResend, Message resend) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Both messages go through untouched; which one is sent is left to the delegate.
        this.delegate.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public final void onLoadResource(IWebView view, String url) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onLoadResource(webView, url);
    }

    @Override
    public final void onPageFinished(IWebView view, String url) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onPageFinished(webView, url);
    }

    @Override
    public final void onPageStarted(IWebView view, String url, Bitmap favicon) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onPageStarted(webView, url, favicon);
    }

    @Override
    public final void onReceivedError(IWebView view, int errorCode, String description, String failingUrl) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpAuthRequest(IWebView view, HttpAuthHandler handler, String host, String realm) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onReceivedHttpAuthRequest(webView, handler, host, realm);
    }

    @Override
    public final void onReceivedSslError(IWebView view, SslErrorHandler handler, SslError error) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onReceivedSslError(webView, handler, error);
    }

    @Override
    public final void onRestoreSnapshotFileCompleted() {
        delegate.onRestoreSnapshotFileCompleted();
    }

    @Override
    public final void onScaleChanged(IWebView view, float oldScale, float newScale) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public final void onUnhandledKeyEvent(IWebView view, KeyEvent event) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onUnhandledKeyEvent(webView, event);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(IWebView view, WebResourceRequest request) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.shouldInterceptRequest(webView, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(IWebView view, String url) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.shouldInterceptRequest(webView, url);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(IWebView view, KeyEvent event) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.shouldOverrideKeyEvent(webView, event);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(IWebView view, String url) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.shouldOverrideUrlLoading(webView, url);
    }
}
