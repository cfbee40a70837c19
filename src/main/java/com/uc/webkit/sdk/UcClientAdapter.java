/*
 * Routes the core's extension callbacks to an app-supplied UCClient, often under a different
 * method name, with the stored public WebView passed where the client expects a view. Calls to
 * five optional client methods are guarded by static flags. The first NoSuchMethodError sets the
 * matching flag and disables that call for every adapter in the process. Results from the client
 * flow back unchanged, except that shouldHandleCommand falls back to false.
 */
package com.uc.webkit.sdk;

import android.content.Context;
import android.webkit.ValueCallback;

import com.pnf.dex2jar0;
import com.uc.webkit.ExtensionCallbackAdapter;
import com.uc.webkit.GeneralSyncResult;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCClient;

import java.util.HashMap;

public final class UcClientAdapter extends ExtensionCallbackAdapter {

    // Set once the client turns out not to implement the callback, so it is not tried again.
    private static boolean shouldOverrideUrlLoadingUnsupported = false;
    private static boolean webViewEventUnsupported = false;
    private static boolean prereadFinishedUnsupported = false;
    private static boolean prereadPageOpenedUnsupported = false;
    private static boolean saveFormDataPromptUnsupported = false;
    /**
     * Stored but not read by any method below.
     */
    protected Context context;
    protected WebView webView;
    /**
     * Not null-checked; every callback dereferences it.
     */
    private UCClient client = null;

    public UcClientAdapter(Context ctx, WebView view, UCClient client) {
        this.context = ctx;
        this.webView = view;
        this.client = client;
    }

    @Override
    public final WebResourceRequest shouldInterceptRequest(WebResourceRequest request) {
        // The client's return value replaces the request the core will send.
        return this.client.onWillSendRequest(request);
    }

    @Override
    public final void onReset() {
        // A reset from the core is reported to the client as its first visually non-empty draw.
        this.client.onFirstVisuallyNonEmptyDraw();
    }

    @Override
    public final void queryBoolean(int id, ValueCallback<Boolean> callback) {
        // Once the flag is set, the callback is never passed on by this adapter and so is never
        // answered here.
        if (!saveFormDataPromptUnsupported) {
            try {
                client.onSaveFormDataPrompt(id, callback);
            } catch (NoSuchMethodError e) {
                saveFormDataPromptUnsupported = true;
            }
        }
    }

    @Override
    public final void onEventData(int type, Object data) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        if (!webViewEventUnsupported) {
            try {
                this.client.onWebViewEvent(this.webView, type, data);
            } catch (NoSuchMethodError e) {
                webViewEventUnsupported = true;
            } catch (Throwable e) {
            }
        }

    }

    @Override
    public final void setEventListener(ExtensionCallbackAdapter.TextInputCursorState state) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Copies the core cursor state into a fresh UCClient result object, field by field, before
        // handing it to the client.
        UCClient.MoveCursorToTextInputResult result = new UCClient.MoveCursorToTextInputResult();
        result.mCanMoveToNext = state.canMoveToNext;
        result.mCanMoveToPrevious = state.canMoveToPrevious;
        result.mSuccess = state.success;
        this.client.onMoveCursorToTextInput(result);
    }

    @Override
    public final void completeWithDefault(GeneralSyncResult result) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // The core's sync result object is passed as is, together with the public WebView.
        this.client.onWifiSafePolicy(this.webView, result);
    }

    @Override
    public final void onPageEvent(String url) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        if (!prereadPageOpenedUnsupported) {
            try {
                this.client.onPrereadPageOpened(this.webView, url);
            } catch (NoSuchMethodError e) {
                prereadPageOpenedUnsupported = true;
            }
        }

    }

    @Override
    public final void onTimingEvent(String url, long time) {
        // Timing events reach the client as resource-finished-loading notices, carrying the same
        // URL and time.
        this.client.onResourceDidFinishLoading(url, time);
    }

    @Override
    public final void onFlagEvent(String url, boolean flag) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        if (!prereadFinishedUnsupported) {
            try {
                this.client.onPrereadFinished(this.webView, url, flag);
            } catch (NoSuchMethodError e) {
                prereadFinishedUnsupported = true;
            }
        }

    }

    @Override
    public final void onStatsEvent(HashMap<String, String> data) {
        // Stats data goes to the client as a dispatch response; shouldHandleStats below passes its
        // map to onWillInterceptResponse instead.
        this.client.onReceivedDispatchResponse(data);
    }

    @Override
    public final void onStateChanged(boolean flag, String url) {
        this.client.onFirstLayoutFinished(flag, url);
    }

    @Override
    public final boolean shouldHandleCommand(String url, int type) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        if (!shouldOverrideUrlLoadingUnsupported) {
            try {
                return this.client.shouldOverrideUrlLoading(this.webView, url, type);
            } catch (NoSuchMethodError e) {
                shouldOverrideUrlLoadingUnsupported = true;
            } catch (Throwable e) {
                return false;
            }
        }

        return false;
    }

    @Override
    public final boolean shouldHandleStats(HashMap<String, String> data) {
        return this.client.onWillInterceptResponse(data);
    }
}
