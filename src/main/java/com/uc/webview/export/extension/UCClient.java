/*
 * Every default either does nothing or declines. The two that hand the host a callback or a result
 * answer it before returning, so nothing waits on a host that does not override them.
 */
package com.uc.webview.export.extension;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebView;

import java.util.HashMap;

/**
 * The host's receiver of the core's extension events. Each method does nothing (or declines) by
 * default; the host overrides what it handles.
 */
public class UCClient {
    /** Where a move of the cursor to the next or previous text input ended. */
    public static class MoveCursorToTextInputResult {
        /**
         * These are public mutable flags that the host reads from the result it is given.
         */
        public boolean mCanMoveToNext;
        public boolean mCanMoveToPrevious;
        public boolean mSuccess;
    }

    /** A request about to be sent; a non-null result replaces it. */
    public WebResourceRequest onWillSendRequest(WebResourceRequest request) {
        // Null keeps the original request unchanged.
        return null;
    }

    public void onFirstVisuallyNonEmptyDraw() {
    }

    /** Whether to save the form data just typed; answers false by default. */
    public void onSaveFormDataPrompt(int id, ValueCallback<Boolean> callback) {
        // The callback gets its answer before this returns, so the prompt is settled even when the
        // host does nothing.
        callback.onReceiveValue(Boolean.FALSE);
    }

    public void onWebViewEvent(WebView view, int type, Object data) {
    }

    public void onMoveCursorToTextInput(MoveCursorToTextInputResult result) {
    }

    /** The Wi-Fi safety decision; answers -1 (no decision) by default. */
    public void onWifiSafePolicy(WebView view, IGenenalSyncResult result) {
        // The result must be set before wakeUp. The woken thread reads it, so reversing the two
        // calls could hand that thread the earlier value.
        result.setResult(-1);
        result.wakeUp();
    }

    public void onPrereadPageOpened(WebView view, String url) {
    }

    public void onResourceDidFinishLoading(String url, long time) {
    }

    public void onPrereadFinished(WebView view, String url, boolean success) {
    }

    public void onReceivedDispatchResponse(HashMap<String, String> data) {
    }

    public void onFirstLayoutFinished(boolean isPreread, String url) {
    }

    /** Whether the host handles the URL itself; false by default. */
    public boolean shouldOverrideUrlLoading(WebView view, String url, int type) {
        // False lets loading go on as usual.
        return false;
    }

    /** Whether the host takes over the response; false by default. */
    public boolean onWillInterceptResponse(HashMap<String, String> data) {
        // False leaves the response with the core.
        return false;
    }
}
