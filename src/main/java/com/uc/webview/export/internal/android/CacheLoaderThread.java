/*
 * Adapts the platform's chrome-client callbacks to an SDK WebChromeClient. Each override ignores
 * the platform view argument and passes the SDK WebView given at construction. Dialog results are
 * wrapped in JsResultWrapper or JsPromptResultWrapper, and boolean answers go back to the platform
 * unchanged. onCreateWindow is the one complex path. It hands the app an SDK transport message,
 * and when the app sends that message, it turns the chosen SDK view back into a platform view.
 */
package com.uc.webview.export.internal.android;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;

import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;
import com.uc.webview.export.internal.interfaces.IWebView;

/**
 * Bridges platform WebChromeClient callbacks to the SDK client, passing the SDK WebView held here
 * and the platform's answers and callbacks in the SDK's types.
 */
final class CacheLoaderThread extends android.webkit.WebChromeClient {
    /**
     * The SDK view the app sees in every callback, whatever platform view raised the event.
     */
    private final WebView webView;
    /**
     * Every event is passed to this client, so it must not be null.
     */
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
        // The platform's ConsoleMessage is passed through unwrapped. The result tells the platform
        // whether the message was handled.
        return client.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onCloseWindow(android.webkit.WebView window) {
        // The SDK client gets the held view, not the platform window passed in.
        client.onCloseWindow(webView);
    }

    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture,
                                  final Message resultMsg) {
        // The client sets an SDK view on an SDK transport and sends the message it was given;
        // sending it puts that view's platform view on the platform's transport and sends the
        // platform's message.
        final WebView.WebViewTransport transport = webView.new WebViewTransport();
        // A message built with a Runnable runs that Runnable when delivered, instead of going to
        // handleMessage. Targeting resultMsg's handler makes the translation run on that handler's
        // thread.
        Message msg = Message.obtain(resultMsg.getTarget(), new Runnable() {
            @Override
            public void run() {
                // This runs only when the app sends msg, so the app has had its chance to set a
                // view. Null means it set none, and the platform transport gets null.
                WebView newView = transport.getWebView();
                ((android.webkit.WebView.WebViewTransport) resultMsg.obj).setWebView(newView == null ? null
                        : (android.webkit.WebView) ((IWebView) newView.getCoreView()).getView());
                // Sent last, so the platform finishes creating the window only after its transport
                // holds the translated view.
                resultMsg.sendToTarget();
            }
        });
        // The SDK transport goes in obj, where the platform puts its own transport, so the app
        // finds it the usual way.
        msg.obj = transport;
        // For example, if the app returns true, sets a view and sends msg, the runnable above runs
        // and resultMsg follows. If the app returns false and never sends msg, resultMsg is never
        // sent from here.
        return client.onCreateWindow(webView, isDialog, isUserGesture, msg);
    }

    @Override
    public void onRequestFocus(android.webkit.WebView view) {
        client.onRequestFocus(webView);
    }

    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
        client.onReceivedTouchIconUrl(webView, url, precomposed);
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
        // A new wrapper is made for each dialog, and confirm or cancel on it reaches the platform
        // result.
        return client.onJsAlert(webView, url, message, new JsResultWrapper(result));
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
        return client.onJsConfirm(webView, url, message, new JsResultWrapper(result));
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        // The prompt wrapper adds confirm(String), which sends the typed value to the platform.
        return client.onJsPrompt(webView, url, message, defaultValue, new JsPromptResultWrapper(result));
    }

    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult result) {
        return client.onJsBeforeUnload(webView, url, message, new JsResultWrapper(result));
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The method reference adapts the platform callback to the SDK callback type, so the app's
        // answer calls the platform's invoke directly.
        client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        client.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The custom view and its callback are the platform's own objects, passed through.
        client.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        client.onHideCustomView();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return client.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return client.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        // The callback is the platform's, so the client answers it directly.
        client.getVisitedHistory(callback);
    }

    /** The SDK's chooser parameters carry nothing of the platform's. */
    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // An empty FileChooserParams is made for each call. The boolean goes back to the platform
        // as is. Under the platform's rules, returning true means the client will call
        // filePathCallback.
        return client.onShowFileChooser(webView, filePathCallback, new WebChromeClient.FileChooserParams() {
        });
    }

    /** The single-file chooser of older platforms. */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // acceptType and capture are dropped. The SDK default answers null at once.
        client.openFileChooser(uploadFile);
    }
}
