/*
 * Apps use this one class whichever core runs. The constructor asks CoreFactory which core is
 * available, builds it, makes this view its override object, and adds the core's view as a
 * full-size child. Calls such as loadUrl go straight to the core. The core* methods instead run
 * the core's own implementations, so event handling routed through this object can still reach the
 * core's default behaviour.
 */
package com.uc.webview.export;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.internal.CoreFactory;
import com.uc.webview.export.internal.interfaces.IWebView;
import com.uc.webview.export.internal.interfaces.IWebViewOverride;

/**
 * The SDK's web view. It holds one core (the native core's view, or the system WebView when that
 * core is not loaded) and shows the core's view as its only child. It is its core's override
 * object, so the core hands it to the app's clients and listeners; its view calls run the core's
 * own behaviour.
 */
@Api
public class WebView extends FrameLayout implements IWebViewOverride {
    /** Told how many matches a find-in-page has found so far. */
    public interface FindListener {
        void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    /** Carries the web view of a new window back to the page that opened it. */
    public class WebViewTransport {
        /**
         * Access goes through synchronized methods, so a view set on one thread is seen by a
         * reader on another.
         */
        private WebView webView;

        public synchronized void setWebView(WebView webView) {
            this.webView = webView;
        }

        public synchronized WebView getWebView() {
            return webView;
        }
    }

    /**
     * Read once, at construction. It stays fixed for this view's life even if the native core
     * starts later.
     */
    private final int coreType;
    private final IWebView core;

    public WebView(Context context) {
        // Passes null attributes, so no XML attributes reach the core.
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A non-null answer from the native factory gives CORE_TYPE_U3 (1). Anything else gives
        // CORE_TYPE_ANDROID (2).
        coreType = CoreFactory.getCoreType();
        // On the system core, this view and attrs go to WebViewAndroid. On U3 only the context is
        // passed.
        core = CoreFactory.createWebView(coreType, context, attrs, this);
        // This must come after creation. The U3 factory is never given this view, so this call is
        // how the core learns of its wrapper.
        core.setOverrideObject(this);
        // MATCH_PARENT in both directions makes the core's view fill this frame, so its size
        // follows this view's layout.
        addView(core.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** CoreFactory.CORE_TYPE_U3 or CoreFactory.CORE_TYPE_ANDROID. */
    public int getCurrentViewCoreType() {
        return coreType;
    }

    /** The core behind this view (an IWebView). */
    public Object getCoreView() {
        // The return type is Object. CacheLoaderThread casts it back to IWebView to reach the
        // core's platform view.
        return core;
    }

    public void loadUrl(String url) {
        core.loadUrl(url);
    }

    public void setWebViewClient(WebViewClient client) {
        core.setWebViewClient(client);
    }

    /**
     * Each core* method calls the matching super* method on the core, which is the core's own
     * handling of that view call. The return value passes back unchanged.
     */
    public void coreComputeScroll() {
        core.superComputeScroll();
    }

    public void coreSetVisibility(int visibility) {
        core.superSetVisibility(visibility);
    }

    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
        core.superOnScrollChanged(l, t, oldl, oldt);
    }

    public void coreOnConfigurationChanged(Configuration newConfig) {
        core.superOnConfigurationChanged(newConfig);
    }

    public void coreDraw(Canvas canvas) {
        core.superDraw(canvas);
    }

    public void coreOnVisibilityChanged(View changedView, int visibility) {
        core.superOnVisibilityChanged(changedView, visibility);
    }

    /**
     * The arguments keep the order of View.overScrollBy.
     */
    public boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                    int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return core.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    public boolean coreDispatchTouchEvent(MotionEvent ev) {
        return core.superDispatchTouchEvent(ev);
    }

    public void coreDestroy() {
        core.superDestroy();
    }

    public void coreRequestLayout() {
        core.superRequestLayout();
    }

    /**
     * The three accessibility calls go to the core's init and perform methods, not to super*
     * methods.
     */
    public void coreOnInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        core.initAccessibilityNodeInfo(info);
    }

    public void coreOnInitializeAccessibilityEvent(AccessibilityEvent event) {
        core.initAccessibilityEvent(event);
    }

    public boolean corePerformAccessibilityAction(int action, Bundle arguments) {
        return core.performAction(action, arguments);
    }
}
