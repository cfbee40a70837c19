/*
 * Subclasses the platform WebView so that selected view callbacks can be taken over by the
 * override object that WebViewAndroid holds: scrolling, visibility, configuration, drawing, touch
 * dispatch, destroy and layout requests. Each such callback checks the back reference and its
 * overrideObject. When both are set, it calls the matching core* method instead of the platform
 * code; otherwise it runs the platform implementation. Every redirected callback has a final
 * super* twin. WebViewAndroid creates one instance and forwards most of its IWebView calls to it.
 */
package com.uc.webview.export.internal.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.pnf.dex2jar0;
import com.uc.webview.export.annotations.Jni;

// The super* methods call android.webkit.WebView directly, bypassing the override object.
class WebViewAndroidInner extends WebView {

    /**
     * Read on every overridden callback to find the current override object. It is still null
     * while the platform constructor runs, which already calls some of the overrides.
     */
    final WebViewAndroid webViewAndroid;

    WebViewAndroidInner(WebViewAndroid webViewAndroid, Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        this.webViewAndroid = webViewAndroid;
        // Password saving is switched off in this view's settings as soon as the view is built,
        // before any caller can load a page.
        this.getSettings().setSavePassword(false);
    }

    @Override
    public void computeScroll() {
        // overrideObject is checked on each call, so setting or clearing it takes effect on the
        // next scroll step; an override that wants the platform step must call superComputeScroll,
        // since computeScroll would land back here.
        if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreComputeScroll();
        else
            super.computeScroll();
    }
    public final void superComputeScroll() {
        super.computeScroll();
    }


    @Override
    public void setVisibility(int visibility) {
        // With an override set, this method does not change visibility itself: coreSetVisibility
        // decides, and superSetVisibility is its route to the platform.
        if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreSetVisibility(visibility);
        else
            super.setVisibility(visibility);
    }
    public final void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreOnScrollChanged(l, t, oldl, oldt);
         else
            super.onScrollChanged(l, t, oldl, oldt);
    }
    public final void superOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreOnConfigurationChanged(newConfig);
        else
            super.onConfigurationChanged(newConfig);
    }
    public final void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void draw(Canvas canvas) {

       // With an override set, nothing is drawn here; coreDraw receives the canvas, and superDraw
       // paints the platform content onto it when called.
       if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreDraw(canvas);
        else
            super.draw(canvas);
    }
    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreOnVisibilityChanged(changedView, visibility);
        else
            super.onVisibilityChanged(changedView, visibility);
    }
    public final void superOnVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // View.overScrollBy exists from API 9; below that level this returns false without
        // consulting the override or the platform, so SDK_INT 8 always yields false.
        if (Build.VERSION.SDK_INT >= 9)
            if (webViewAndroid != null && webViewAndroid.overrideObject != null)
                return webViewAndroid.overrideObject.coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                        maxOverScrollY, isTouchEvent);
            else
                return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                        maxOverScrollY, isTouchEvent);
        else
            return false;
    }
    public final boolean superOverScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The override's boolean becomes the dispatch result, so the override decides whether the
        // touch event counts as consumed.
        if (webViewAndroid != null && webViewAndroid.overrideObject != null) {
            return webViewAndroid.overrideObject.coreDispatchTouchEvent(ev);
        }else
            return super.dispatchTouchEvent(ev);
    }
    public final boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void destroy() {
        // With an override set, this class reaches the platform teardown only through
        // superDestroy, so an override that never calls it leaves the platform destroy unrun.
        if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreDestroy();
        else
            super.destroy();
    }
    public final void superDestroy() {
        super.destroy();
    }
    @Override
    public void requestLayout() {
        // With an override set, this class passes a layout request to the platform only through
        // superRequestLayout.
        if (webViewAndroid != null && webViewAndroid.overrideObject != null)
            webViewAndroid.overrideObject.coreRequestLayout();
       else
            super.requestLayout();
    }

    /**
     * Returns false for every action and reaches neither the platform nor the override object;
     * WebViewAndroid.performAction takes its result from this method.
     */
    @Jni
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return false;
    }

    public final void superRequestLayout() {
        super.requestLayout();
    }
}
