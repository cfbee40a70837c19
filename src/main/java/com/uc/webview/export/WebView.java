package com.uc.webview.export;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.internal.CoreFactory;
import com.uc.webview.export.internal.interfaces.IWebView;

/**
 * The SDK's web view. It holds one core (the native core's view, or the system WebView when that
 * core is not loaded) and shows the core's view as its only child.
 */
@Api
public class WebView extends FrameLayout {
    /** Told how many matches a find-in-page has found so far. */
    public interface FindListener {
        void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    /** Carries the web view of a new window back to the page that opened it. */
    public class WebViewTransport {
        private WebView webView;

        public synchronized void setWebView(WebView webView) {
            this.webView = webView;
        }

        public synchronized WebView getWebView() {
            return webView;
        }
    }

    private final int coreType;
    private final IWebView core;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coreType = CoreFactory.getCoreType();
        core = CoreFactory.createWebView(coreType, context, attrs, this);
        addView(core.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** CoreFactory.CORE_TYPE_U3 or CoreFactory.CORE_TYPE_ANDROID. */
    public int getCurrentViewCoreType() {
        return coreType;
    }

    /** The core behind this view (an IWebView). */
    public Object getCoreView() {
        return core;
    }

    public void loadUrl(String url) {
        core.loadUrl(url);
    }

    public void setWebViewClient(WebViewClient client) {
        core.setWebViewClient(client);
    }
}
