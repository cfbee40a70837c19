package com.uc.webview.export.internal.android;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;

import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

/**
 * Bridges platform WebChromeClient callbacks to the SDK client, passing the SDK WebView held here.
 */
final class CacheLoaderThread extends android.webkit.WebChromeClient {
    private final WebView webView;
    private final WebChromeClient client;

    CacheLoaderThread(WebView webView, WebChromeClient client) {
        this.webView = webView;
        this.client = client;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        client.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        client.onReceivedTitle(webView, title);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        client.onReceivedIcon(webView, icon);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return client.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onCloseWindow(android.webkit.WebView window) {
        client.onCloseWindow(webView);
    }
}
