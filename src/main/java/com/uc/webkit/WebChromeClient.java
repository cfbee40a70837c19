/*
 * Gives do-nothing defaults for every chrome callback the core raises. It builds on the platform
 * WebChromeClient but takes the core's own WebView and export types. A subclass overrides only
 * what it needs. Boolean callbacks return false so the core keeps its own handling, and the quota
 * and file-chooser defaults answer their callback at once.
 */
package com.uc.webkit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.JsPromptResult;
import com.uc.webview.export.JsResult;
import com.uc.webview.export.internal.interfaces.IQuotaUpdater;

/**
 * The browser-chrome callbacks of a core view, passed on by its MenuHandler. Each default leaves
 * the core to its own handling: a dialog not handled here is shown by the core.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    /**
     * False: no window is made, and resultMsg is never sent.
     */
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return false;
    }

    public void onCloseWindow(WebView window) {
    }

    public void onRequestFocus(WebView view) {
    }

    /**
     * The alert, confirm, prompt and before-unload defaults neither confirm nor cancel their
     * result object here.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /** True: a long-running script is stopped. */
    public boolean onJsTimeout() {
        return true;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /** Keeps the current quota. */
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                        long totalUsedQuota, IQuotaUpdater quotaUpdater) {
        // Example: a currentQuota of 5 MB with an estimatedSize of 8 MB answers 5 MB, so the
        // growth is refused. quotaUpdater must not be null.
        quotaUpdater.updateQuota(currentQuota);
    }

    /** Grants no more space. */
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, IQuotaUpdater quotaUpdater) {
        // Example: even a spaceNeeded of 2 MB gets 0. quotaUpdater must not be null.
        quotaUpdater.updateQuota(0L);
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onShowCustomView(View view, CustomViewCallbackEx callback) {
    }

    public void onHideCustomView() {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    /**
     * False: this default does not take over the chooser and never calls uriCallback.
     */
    public boolean onShowFileChooser(com.uc.webview.export.WebView view, ValueCallback<Uri[]> uriCallback,
                                     com.uc.webview.export.WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /** Cancels the chooser. */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        // uploadFile must not be null, since it is called at once.
        uploadFile.onReceiveValue(null);
    }
}
