/*
 * Holds shared static state for a subclass that follows web views by visibility: a set of views, a
 * scheduling flag and a main-thread Handler. The subclass implements the two events.
 */
package com.uc.webview.export.internal;

import android.os.Handler;
import android.os.Looper;

import com.uc.webview.export.internal.interfaces.IWebView;

import java.util.HashSet;
import java.util.Set;

/** Follows the SDK's web views as they are shown, hidden and destroyed. */
public abstract class WebViewManager {
    /** The web views being followed. */
    public static final Set<IWebView> visibleWebViews = new HashSet<IWebView>();
    /** 1 while a visible window waits for the check that all are hidden. */
    public static int checkScheduled = 0;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onWindowVisibilityChanged(IWebView webView, int visibility);

    public abstract void onWebViewDestroyed(IWebView webView);
}
