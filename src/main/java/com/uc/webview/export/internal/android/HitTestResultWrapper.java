/*
 * Adapts a platform WebView.HitTestResult to IWebView.IHitTestResult, passing getType and getExtra
 * through unchanged. WebViewAndroid.getHitTestResultInner builds one only when the platform
 * returned a result, so on that path the stored result is non-null.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.internal.interfaces.IWebView;

final class HitTestResultWrapper implements IWebView.IHitTestResult {

    final WebViewAndroid webViewAndroid;
    private HitTestResultWrapper(WebViewAndroid webViewAndroid,android.webkit.WebView.HitTestResult hitTestResult) {
        this.webViewAndroid = webViewAndroid;
        this.result = hitTestResult;
    }
    HitTestResultWrapper(WebViewAndroid webViewAndroid,android.webkit.WebView.HitTestResult hitTestResult,byte b) {
        this(webViewAndroid,hitTestResult);
    }

    private android.webkit.WebView.HitTestResult result;


    @Override
    public final String getExtra() {
        return this.result.getExtra();
    }

    @Override
    public final int getType() {
        return this.result.getType();
    }

}
