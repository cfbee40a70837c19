/*
 * Adapts the browser core's chrome-client callbacks to an app-supplied public WebChromeClient.
 * Every callback that receives a core WebView passes the public WebView stored at construction to
 * the delegate in its place, and return values come back unchanged. onCreateWindow does the most
 * work: it wraps the core's reply message so the delegate can hand back a public WebView, and it
 * brackets the delegate call with writes to a process-wide window-type field. The custom-view
 * callbacks update VideoFullscreenController before the delegate runs.
 */
package com.uc.webkit.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.pnf.dex2jar0;
import com.uc.webkit.VideoFullscreenController;
import com.uc.webkit.WebChromeClient;
import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.JsPromptResult;
import com.uc.webview.export.JsResult;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebView.WebViewTransport;
import com.uc.webview.export.internal.interfaces.CommonDef;
import com.uc.webview.export.internal.interfaces.IWebView;
import com.uc.webview.export.internal.interfaces.IWebView.IWebViewTransport;

import java.util.Objects;

public final class ChromeClientAdapter extends WebChromeClient {
    /**
     * The public view handed to the delegate instead of the core view arguments; onCreateWindow
     * requires it to be non-null.
     */
    protected WebView webView;
    /**
     * Dereferenced without a null check by every forwarding method, so it must be set before any
     * callback arrives.
     */
    private com.uc.webview.export.WebChromeClient delegate = null;
    // Set once CommonDef.sOnCreateWindowType is missing, so it is not tried again.
    static boolean createWindowTypeUnsupported;

    public ChromeClientAdapter(WebView webView, com.uc.webview.export.WebChromeClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    /**
     * Writes the window type into a static field of CommonDef. If that field is absent at runtime,
     * the first write throws NoSuchFieldError, the shared flag is set, and every later call in the
     * process becomes a no-op.
     */
    private static void setCreateWindowType(int type) {
        if (!createWindowTypeUnsupported) {
            try {
                CommonDef.sOnCreateWindowType = type;
            } catch (NoSuchFieldError e) {
                createWindowTypeUnsupported = true;
            }
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        return this.delegate.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return this.delegate.getVideoLoadingProgressView();
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        this.delegate.getVisitedHistory(callback);
    }

    @Override
    public final void onCloseWindow(com.uc.webkit.WebView w) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onCloseWindow(webView);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        return this.delegate.onConsoleMessage(cm);
    }

    @Override
    public final boolean onCreateWindow(com.uc.webkit.WebView view, boolean dialog, boolean userGesture, final Message resultMsg) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        final IWebViewTransport t = (IWebViewTransport)resultMsg.obj;
        // WebViewTransport is an inner class bound to this WebView, so a null webView fails here
        // with NullPointerException.
        final WebViewTransport wvt = Objects.requireNonNull(webView).new WebViewTransport();
        // The delegate gets a message carrying a public WebViewTransport, so it can set a public
        // WebView; when it is sent, the core transport is set and resultMsg is sent for the reply.
        Message msg = Message.obtain(new Handler(resultMsg.getTarget().getLooper()) {
            @Override
            public void handleMessage(Message m) {
                WebView v = wvt.getWebView();
                t.setWebView(v == null ? null : (IWebView)v.getCoreView());
                resultMsg.sendToTarget();
            }
        }, resultMsg.what);
        msg.obj = wvt;
        // Type 2 holds only while the delegate runs; it goes back to 0 as soon as the delegate
        // returns.
        setCreateWindowType(2);
        boolean ret = delegate.onCreateWindow(webView, dialog, userGesture, msg);
        setCreateWindowType(0);
        // The core transport is filled right after the delegate returns, from whatever WebView it
        // stored so far, or null. If the delegate sets a view and returns true without sending
        // msg, the core gets that view's core object now but resultMsg is not sent here. If the
        // delegate later sends msg, the handler above sets the transport again and sends
        // resultMsg.
        if (wvt.getWebView() == null) {
            t.setWebView(null);
        } else {
            t.setWebView((IWebView)wvt.getWebView().getCoreView());
        }

        return ret;
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        this.delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        this.delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public final void onHideCustomView() {
        // Fullscreen is exited before the delegate hears that the custom view is hidden.
        VideoFullscreenController.exitFullscreenForWebView(this.webView);
        this.delegate.onHideCustomView();
    }

    @Override
    public final boolean onJsAlert(com.uc.webkit.WebView view, String url, String message, JsResult result) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.onJsAlert(webView, url, message, result);
    }

    @Override
    public final boolean onJsBeforeUnload(com.uc.webkit.WebView view, String url, String message, JsResult result) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.onJsBeforeUnload(webView, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(com.uc.webkit.WebView view, String url, String message, JsResult result) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.onJsConfirm(webView, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(com.uc.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        return this.delegate.onJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public final void onProgressChanged(com.uc.webkit.WebView view, int newProgress) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onProgressChanged(webView, newProgress);
    }

    @Override
    public final void onReceivedIcon(com.uc.webkit.WebView view, Bitmap icon) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onReceivedIcon(webView, icon);
    }

    @Override
    public final void onReceivedTitle(com.uc.webkit.WebView view, String title) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onReceivedTitle(webView, title);
    }

    @Override
    public final void onReceivedTouchIconUrl(com.uc.webkit.WebView view, String url, boolean precomposed) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onReceivedTouchIconUrl(webView, url, precomposed);
    }

    @Override
    public final void onRequestFocus(com.uc.webkit.WebView view) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.delegate.onRequestFocus(webView);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallbackEx callback) {
        // Fullscreen is entered with the same view and callback before the delegate sees them.
        VideoFullscreenController.enterFullscreen(this.webView, view, callback);
        this.delegate.onShowCustomView(view, callback);
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> uriCallback, com.uc.webview.export.WebChromeClient.FileChooserParams fileChooserParams) {
        return this.delegate.onShowFileChooser(view, uriCallback, fileChooserParams);
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadFile) {
        // The single-Uri callback goes straight to the delegate with no wrapping.
        this.delegate.openFileChooser(uploadFile);
    }
}
