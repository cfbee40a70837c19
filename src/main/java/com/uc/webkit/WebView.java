package com.uc.webkit;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.webview.export.internal.interfaces.IWebViewOverride;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The core's web view. The rendering engine is native and is not part of this tree: this view
 * stands on the platform WebView and holds only the members the core's Java classes call.
 */
public class WebView extends android.webkit.WebView {
    /** Live views by id, in creation order; lock it to read or change it. */
    static final Map<Integer, WebView> instances = new LinkedHashMap<Integer, WebView>();
    private static int nextId = 0;

    /** This view's id, the key in {@link #instances}. */
    final int webViewId;
    /** Set by destroy(). */
    volatile boolean destroyed = false;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        synchronized (instances) {
            this.webViewId = nextId++;
            instances.put(Integer.valueOf(this.webViewId), this);
        }
    }

    @Override
    public void destroy() {
        this.destroyed = true;
        synchronized (instances) {
            instances.remove(Integer.valueOf(this.webViewId));
        }
        super.destroy();
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    /** The SDK view that overrides this one; none on the plain core view. */
    public IWebViewOverride getOverrideObject() {
        return null;
    }

    /**
     * Keeps a scroll offset x inside the document: 0 when the document is narrower than the view,
     * else between 0 and docMax - viewMax.
     */
    static int pinLoc(int x, int viewMax, int docMax) {
        if (docMax < viewMax) {
            return 0;
        }
        if (x < 0) {
            return 0;
        }
        if (x + viewMax > docMax) {
            return docMax - viewMax;
        }
        return x;
    }

    /** The width the page is drawn in. */
    public int getViewWidth() {
        return getWidth();
    }

    /** The view's height including an embedded title bar (this view has none). */
    public int getViewHeightWithTitle() {
        return getHeight();
    }

    /** Height of an embedded title bar; this view has none. */
    public int getTitleHeight() {
        return 0;
    }

    /** The part of an embedded title bar still on screen; this view has none. */
    public int getVisibleTitleHeight() {
        return 0;
    }

    public int viewToContentX(int x) {
        return Math.round(x / getScale());
    }

    public int viewToContentY(int y) {
        return Math.round((y - getTitleHeight()) / getScale());
    }

    public int contentToViewX(int x) {
        return Math.round(x * getScale());
    }

    public int contentToViewY(int y) {
        return Math.round(y * getScale()) + getTitleHeight();
    }

    /** Whether a subclass pins the scroll itself (pinLocX/pinLocY); the plain view does not. */
    public boolean usesCustomPinning() {
        return false;
    }

    public int pinLocX(int x) {
        return pinLoc(x, getViewWidth(), contentToViewX(getContentWidth()));
    }

    public int pinLocY(int y) {
        return pinLoc(y, getViewHeightWithTitle(), contentToViewY(getContentHeight()));
    }

    public void setScrollXInternal(int x) {
        scrollTo(x, getScrollY());
    }

    public void setScrollYInternal(int y) {
        scrollTo(getScrollX(), y);
    }
}
