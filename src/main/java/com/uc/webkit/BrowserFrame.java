/*
 * Wraps one native main frame: the constructor creates it, and each Java call then goes straight
 * to its native method. The frame is also a Handler bound to the looper of the thread that
 * constructs it. The first frame built in the process creates the shared bridge on that same
 * looper.
 */
package com.uc.webkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * The Java peer of the native main frame of one web view: loads, stops and clears through the
 * native frame and passes the frame's events to the view's MenuHandler.
 */
class BrowserFrame extends Handler {
    /** The core thread's bridge (timers, plugins), made by the first frame of the process. */
    static JWebCoreJavaBridge instance;

    /** The native frame; set by the native side when the frame is created. */
    int mNativeFrame;
    /** Set while a saved history state is restored into the frame. */
    boolean inRestoreState;

    protected final Context context;
    protected final WebViewCore webViewCore;
    private final MenuHandler menuHandler;
    protected final UCWebSettings settings;
    private boolean uploading;

    BrowserFrame(Context context, WebViewCore webViewCore, MenuHandler menuHandler, UCWebSettings settings,
                 Map<String, Object> params) {
        this.context = context;
        this.webViewCore = webViewCore;
        this.menuHandler = menuHandler;
        this.settings = settings;
        if (instance == null) {
            // Binds the bridge to the looper of the constructing thread, so the first frame has to
            // be built on the thread where the bridge's work is meant to run.
            instance = JWebCoreJavaBridge.create(Looper.myLooper());
        }
        // Called last, so the native frame is created from an object whose fields are all set.
        nativeCreateFrame(webViewCore, context.getAssets());
    }

    /**
     * The handler that the frame's events go to, as given to the constructor.
     */
    final MenuHandler getMenuHandler() {
        return this.menuHandler;
    }

    final void loadUrl(String url, Map<String, String> headers) {
        nativeLoadUrl(url, headers);
    }

    final void stopLoading() {
        nativeStopLoading();
    }

    final void clearCache() {
        nativeClearCache();
    }

    /** Whether a file upload of this frame is in progress. */
    final void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    private native void nativeCreateFrame(WebViewCore core, android.content.res.AssetManager assets);

    private native void nativeLoadUrl(String url, Map<String, String> headers);

    private native void nativeStopLoading();

    private native void nativeClearCache();
}
