/*
 * Gives do-nothing defaults that an app subclasses. CacheLoaderThread calls these methods from the
 * platform's chrome client. It passes the SDK WebView in place of the platform view and wraps the
 * platform's dialog results in SDK types. Every boolean method returns false, which tells the
 * caller the event was not handled, and both file-chooser paths decline.
 */
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Api;

/**
 * Browser-chrome callbacks of a WebView: progress, title, icon, console, windows, the page's
 * dialogs and prompts, location prompts, custom views and file choosers.
 */
@Api
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // False passes the message on as unhandled.
        return false;
    }

    public void onCloseWindow(WebView window) {
    }

    /**
     * To open the window, put a WebView on the WebViewTransport found in resultMsg.obj, send
     * resultMsg, and return true. CacheLoaderThread then gives that view's core view to the
     * platform. Returning false declines the window, and resultMsg is never sent.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onRequestFocus(WebView view) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    /**
     * The boolean reaches the platform unchanged through CacheLoaderThread. Under the platform's
     * rules, true means this client will itself call confirm or cancel on result, and false leaves
     * the dialog to the view.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * As with the other dialogs, a client that returns true answers through result;
     * confirm(String) sends the typed text back.
     */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * The callback is an adapter over the platform's own callback, so calling it answers the
     * platform directly.
     */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public Bitmap getDefaultVideoPoster() {
        // Null means no poster is supplied.
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    /**
     * Doing nothing leaves the callback unanswered.
     */
    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    /** False: the view cancels the chooser. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        // Answers null at once, so the page's upload request ends with no file instead of staying
        // open.
        uploadFile.onReceiveValue(null);
    }

    /** What a file chooser the page opened asks for. */
    public abstract static class FileChooserParams {
    }
}
