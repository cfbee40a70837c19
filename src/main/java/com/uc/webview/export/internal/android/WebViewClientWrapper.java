/*
 * Lets an SDK WebViewClient receive events from a platform WebView. Each platform callback is
 * forwarded to the SDK client, with the SDK WebView stored at construction passed instead of the
 * platform view argument. Platform HTTP-auth and SSL handlers are wrapped in SDK handler types. An
 * intercepted SDK response is turned back into a platform WebResourceResponse. onPageFinished also
 * records the URL with StatsRecorder before forwarding.
 */
package com.uc.webview.export.internal.android;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.pnf.dex2jar0;
import com.uc.webview.export.WebView;
import com.uc.webview.export.internal.stats.core.StatsRecorder;

public final class WebViewClientWrapper extends WebViewClient {
    /**
     * SDK view handed to the client in every forwarded call; the platform view parameter of each
     * callback is ignored.
     */
    private WebView webView;
    /**
     * Target of every callback; only the HTTP-auth path checks it for null.
     */
    private com.uc.webview.export.WebViewClient webViewClient;

    public WebViewClientWrapper(WebView webView2, com.uc.webview.export.WebViewClient webViewClient2) {
        this.webView = webView2;
        this.webViewClient = webViewClient2;
    }

    @Override
    public final void doUpdateVisitedHistory(android.webkit.WebView webView2, String str, boolean z) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.webViewClient.doUpdateVisitedHistory(this.webView, str, z);
    }

    @Override
    public final void onFormResubmission(android.webkit.WebView webView2, Message message, Message message2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.webViewClient.onFormResubmission(this.webView, message, message2);
    }

    @Override
    public final void onLoadResource(android.webkit.WebView webView2, String str) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.webViewClient.onLoadResource(this.webView, str);
    }

    @Override
    public final void onPageFinished(android.webkit.WebView webView2, String str) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The page URL is recorded for statistics before the SDK client receives the event.
        StatsRecorder.getInstance().recordPageFinished(str);
        this.webViewClient.onPageFinished(this.webView, str);
    }

    @Override
    public final void onPageStarted(android.webkit.WebView webView2, String str, Bitmap bitmap) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.webViewClient.onPageStarted(this.webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(android.webkit.WebView webView2, int i, String str, String str2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.webViewClient.onReceivedError(this.webView, i, str, str2);
    }

    @Override
    public final void onReceivedHttpAuthRequest(android.webkit.WebView webView2, HttpAuthHandler httpAuthHandler, String str, String str2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.webViewClient != null) {
            // The wrapper gives the SDK client the SDK handler type, through which it answers or
            // cancels the request.
            this.webViewClient.onReceivedHttpAuthRequest(this.webView, new HttpAuthHandlerWrapper(httpAuthHandler), str, str2);
        } else {
            // With no SDK client to supply credentials, the auth request is cancelled.
            httpAuthHandler.cancel();
        }
    }

    @Override
    public final void onReceivedSslError(android.webkit.WebView webView2, SslErrorHandler sslErrorHandler, SslError sslError) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The SDK client decides through the wrapped handler whether to proceed past or cancel on
        // the SSL error.
        this.webViewClient.onReceivedSslError(this.webView, new SslErrorHandlerWrapper(sslErrorHandler), sslError);
    }

    @Override
    public final void onScaleChanged(android.webkit.WebView webView2, float f, float f2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.webViewClient.onScaleChanged(this.webView, f, f2);
    }

    @Override
    public final void onUnhandledKeyEvent(android.webkit.WebView webView2, KeyEvent keyEvent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.webViewClient.onUnhandledKeyEvent(this.webView, keyEvent);
    }

    @Override
    @TargetApi(11)
    public final WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView2, String str) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        com.uc.webview.export.WebResourceResponse shouldInterceptRequest = this.webViewClient.shouldInterceptRequest(this.webView, str);
        // A null result means no interception, so the platform loads the resource itself.
        // Otherwise the MIME type, encoding and data stream are copied into a platform response.
        return shouldInterceptRequest == null ? null : new WebResourceResponse(shouldInterceptRequest.getMimeType(), shouldInterceptRequest.getEncoding(), shouldInterceptRequest.getData());
    }

    @Override
    public final boolean shouldOverrideKeyEvent(android.webkit.WebView webView2, KeyEvent keyEvent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The SDK client's boolean is returned unchanged; true tells the platform that the key
        // event is handled.
        return this.webViewClient.shouldOverrideKeyEvent(this.webView, keyEvent);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView webView2, String str) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // True from the SDK client stops the platform from loading the URL itself.
        return this.webViewClient.shouldOverrideUrlLoading(this.webView, str);
    }
}
