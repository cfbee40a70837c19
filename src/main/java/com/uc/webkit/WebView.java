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
}
