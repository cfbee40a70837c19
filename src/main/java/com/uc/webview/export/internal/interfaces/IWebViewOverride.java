/*
 * Defines the hooks a view override implements. Each core* method matches a super* method of
 * IWebView with the same arguments, and an override may call that super* method to fall through to
 * the view's own behaviour.
 */
package com.uc.webview.export.internal.interfaces;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/** Takes over a core view's own View calls; the core falls back to its own when none is set. */
public interface IWebViewOverride {
    void coreComputeScroll();

    void coreSetVisibility(int visibility);

    void coreOnScrollChanged(int l, int t, int oldl, int oldt);

    void coreOnConfigurationChanged(Configuration newConfig);

    void coreDraw(Canvas canvas);

    void coreOnVisibilityChanged(View changedView, int visibility);

    /**
     * Returns the platform overScrollBy result, which is true when the scroll was clamped at an
     * over-scroll edge.
     */
    boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                             int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    /**
     * Returning true marks the touch event as consumed, as with View.dispatchTouchEvent.
     */
    boolean coreDispatchTouchEvent(MotionEvent ev);

    void coreDestroy();

    void coreRequestLayout();

    void coreOnInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info);

    void coreOnInitializeAccessibilityEvent(AccessibilityEvent event);

    boolean corePerformAccessibilityAction(int action, Bundle arguments);
}
