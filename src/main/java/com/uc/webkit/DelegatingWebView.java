/*
 * Routes a web view's drawing, scrolling, touch, layout, visibility, configuration, destroy and
 * accessibility callbacks either to the inherited WebViewEx behaviour or, once setOverrideObject
 * has installed one, to the matching core method of an IWebViewOverride. Each overridden callback
 * checks the override object on every call, so installing or clearing it takes effect at once. The
 * super-prefixed methods give direct access to the inherited behaviour, which the redirected
 * callbacks would otherwise hide. Three static flags, shared by every instance, remember
 * accessibility hooks that the override object turned out not to provide.
 */
package com.uc.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.uc.webview.browser.internal.interfaces.IBrowserWebView;
import com.uc.webview.export.internal.interfaces.IWebViewOverride;

public final class DelegatingWebView extends WebViewEx implements IBrowserWebView {
    /**
     * These three flags are static, so one NoSuchMethodError on any instance disables that hook
     * for every instance; nothing in this class clears them again.
     */
    private static boolean eventUnsupported;
    private static boolean actionUnsupported;
    private static boolean nodeInfoUnsupported;
    /**
     * Null means plain WebViewEx behaviour; when set, it receives every redirected callback, and
     * because those overrides are final the base class versions are then reachable only through
     * the super-prefixed methods.
     */
    private IWebViewOverride overrideObject;

    /**
     * Opens a test page of the core (layout and performance tests) in the visible web view, when
     * the native core allows its tests.
     */
    public static void handlePerformanceTests(String url) {
        // Returns early on a null url or before the kit instance exists, so getInstance is reached
        // only after it has been created.
        if (url == null || !UCMobileWebKit.isInstanceCreated()) {
            return;
        }
        UCMobileWebKit kit = UCMobileWebKit.getInstance();
        WebView view = kit.getVisibleWebView();
        // Loads only when a visible web view exists and the kit allows core layout tests;
        // otherwise the url is ignored.
        if (view != null && kit.canUseCoreLayoutTest()) {
            view.loadUrl(url);
        }
    }

    public DelegatingWebView(Context context) {
        super(context);
        this.overrideObject = null;
    }

    static {
        nodeInfoUnsupported = false;
        eventUnsupported = false;
        actionUnsupported = false;
    }

    public final IWebViewOverride getOverrideObject() {
        return this.overrideObject;
    }

    public final void setOverrideObject(IWebViewOverride obj) {
        this.overrideObject = obj;
    }

    /**
     * Calls the inherited implementation directly. An override object that called computeScroll on
     * this view instead would be routed back to itself, so these methods are the way to reach
     * default behaviour while an override is installed.
     */
    public final void superComputeScroll() {
        super.computeScroll();
    }

    public final void superDestroy() {
        super.destroy();
    }

    public final boolean superDispatchTouchEvent(MotionEvent me) {
        return super.dispatchTouchEvent(me);
    }

    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    public final void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void superOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public final void superOnVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public final boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public final void superRequestLayout() {
        super.requestLayout();
    }

    public final void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Same pattern as each callback below: with no override the inherited version runs, otherwise
     * only the override's core method runs and the inherited one is skipped unless the override
     * calls the super-prefixed method.
     */
    public final void computeScroll() {
        if (this.overrideObject == null) {
            superComputeScroll();
        } else {
            this.overrideObject.coreComputeScroll();
        }
    }

    public final void destroy() {
        if (this.overrideObject == null) {
            superDestroy();
        } else {
            this.overrideObject.coreDestroy();
        }
    }

    public final boolean dispatchTouchEvent(MotionEvent me) {
        if (this.overrideObject == null) {
            return superDispatchTouchEvent(me);
        }
        // The override's return value becomes the dispatch result, so it decides whether the touch
        // counts as handled.
        return this.overrideObject.coreDispatchTouchEvent(me);
    }

    public final void draw(Canvas canvas) {
        if (this.overrideObject == null) {
            superDraw(canvas);
        } else {
            this.overrideObject.coreDraw(canvas);
        }
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        if (this.overrideObject == null) {
            superOnConfigurationChanged(newConfig);
        } else {
            this.overrideObject.coreOnConfigurationChanged(newConfig);
        }
    }

    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.overrideObject == null) {
            superOnScrollChanged(l, t, oldl, oldt);
        } else {
            this.overrideObject.coreOnScrollChanged(l, t, oldl, oldt);
        }
    }

    public final void onVisibilityChanged(View changedView, int visibility) {
        if (this.overrideObject == null) {
            superOnVisibilityChanged(changedView, visibility);
        } else {
            this.overrideObject.coreOnVisibilityChanged(changedView, visibility);
        }
    }

    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (this.overrideObject == null) {
            return superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return this.overrideObject.coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public final void requestLayout() {
        if (this.overrideObject == null) {
            superRequestLayout();
        } else {
            this.overrideObject.coreRequestLayout();
        }
    }

    public final void setVisibility(int visibility) {
        if (this.overrideObject == null) {
            superSetVisibility(visibility);
        } else {
            this.overrideObject.coreSetVisibility(visibility);
        }
    }

    /**
     * Interface entry point that always runs the inherited accessibility logic, ignoring any
     * override object.
     */
    @Override
    public final void initAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
    }

    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        if (this.overrideObject == null) {
            super.onInitializeAccessibilityNodeInfo(info);
        } else if (!nodeInfoUnsupported) {
            try {
                this.overrideObject.coreOnInitializeAccessibilityNodeInfo(info);
            } catch (NoSuchMethodError e) {
                nodeInfoUnsupported = true;
            } catch (Throwable e2) {
            }
        }
    }

    @Override
    public final void initAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
    }

    /**
     * Follows the same rules as onInitializeAccessibilityNodeInfo, using the event flag instead.
     */
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        if (this.overrideObject == null) {
            super.onInitializeAccessibilityEvent(event);
        } else if (!eventUnsupported) {
            try {
                this.overrideObject.coreOnInitializeAccessibilityEvent(event);
            } catch (NoSuchMethodError e) {
                eventUnsupported = true;
            } catch (Throwable e2) {
            }
        }
    }

    @Override
    public final boolean performAction(int i, Bundle bundle) {
        return super.performAccessibilityAction(i, bundle);
    }

    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        // Starts false, so the action reports false whenever the hook is marked unsupported or
        // throws.
        boolean z = false;
        if (this.overrideObject == null) {
            return super.performAccessibilityAction(action, arguments);
        }
        if (!actionUnsupported) {
            try {
                z = this.overrideObject.corePerformAccessibilityAction(action, arguments);
            } catch (NoSuchMethodError e) {
                actionUnsupported = true;
            } catch (Throwable e2) {
            }
        }
        return z;
    }
}
