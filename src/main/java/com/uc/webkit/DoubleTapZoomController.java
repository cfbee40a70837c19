/*
 * Drives a web view's zoom level after double taps, pinch ends, viewport messages and state
 * restores, keeping a ZoomScaleResolver in step with the scale it applies. A double tap posts
 * either HitTestRetryTask, which ends in adjustZoomToHit, or DoubleTapCheckTask, which ends in
 * computeHitScale. Both pick an enclosing parent rectangle of the hit, derive a scale from its
 * width, and let zoomToRect choose a focus point before setting the scale. setScaleInternal
 * applies a scale, moves the scroll around the anchor point and keeps forceScalable in line with
 * the resolver. Messages with a new stage id reset zoom state first, and checkScaleStats starts
 * the timer that onScaleEnd reads.
 */
package com.uc.webkit;

import android.graphics.Rect;

import com.uc.webview.business.stat.WebViewStat;

class DoubleTapZoomController extends FloatUtil implements ZoomScaleResolver.ZoomScaleCallback {
    /**
     * Derived in the static block from desiredAssertionStatus; when true, every AssertionError
     * check below is skipped.
     */
    static final boolean assertionsDisabled;
    /**
     * Set to 3000 ms in the static block: how long after the tip a pinch can still request a
     * forced scale.
     */
    private static int FORCE_SCALE_WINDOW_MS = 0;
    /**
     * Set to -1 in the static block; marks zoomStartTime as not running.
     */
    private static long UNSET_TIME = 0;
    /**
     * Set to 3000 in the static block and passed as the duration of the type-3 tip.
     */
    private static int TIP_DURATION_MS = 0;
    /**
     * Last stage id seen in scale arguments; a different id triggers resetZoomState.
     */
    private int stageId;
    /**
     * Wall-clock time at which checkScaleStats showed the type-3 tip, or UNSET_TIME.
     */
    long zoomStartTime;
    final ZoomScaleResolver scaleResolver;
    /**
     * Set by onScaleEnd and consumed by the next checkScaleStats, which reports
     * onPageForcedScaled.
     */
    private boolean pendingForcedScale;
    /**
     * Keeps the URL report in checkScaleStats to one send until onRestoreState clears it.
     */
    boolean statSent;
    /**
     * Written by HitTestRetryTask; read by adjustZoomToHit and checkScaleStats.
     */
    WebViewCore.WebKitHitTest hitTest;
    final WebView webView;
    /**
     * Retry counter shared by chained HitTestRetryTask instances; reset to 0 when they stop.
     */
    int retryCount;

    public DoubleTapZoomController(WebView wv, MenuHandler menu) {
        super(wv, menu);
        this.stageId = 0;
        this.zoomStartTime = UNSET_TIME;
        this.pendingForcedScale = false;
        this.statSent = false;
        this.retryCount = 0;
        this.hitTest = null;
        this.webView = wv;
        this.scaleResolver = new ZoomScaleResolver(this, wv);
    }

    /**
     * Clears the resolver and turns forced user scaling back on, in both this field and the
     * resolver.
     */
    private void resetZoomState() {
        this.scaleResolver.reset();
        this.forceScalable = true;
        this.scaleResolver.setForceUserScalable(this.forceScalable);
    }

    /**
     * Applies and returns the scale for a hit; with no parent rects it uses the resolver's clamped
     * scale.
     */
    float computeHitScale(WebViewCore.WebKitHitTest hit) {
        float scale;
        if(hit == null || hit.mEnclosingParentRects.length <= 0) {
            scale = this.scaleResolver.getClampedScale();
            this.setScale(scale, false);
            return scale;
        }

        if(!DoubleTapZoomController.assertionsDisabled && hit.mEnclosingParentRects.length != hit
                .mEnclosingParentIds.length) {
            throw new AssertionError();
        }

        // Zoom is capped at 1.5 times the default scale.
        float initialScale = this.defaultScale;
        float maxZoom = 1.5f * initialScale;
        int viewportWidth = this.webView.getViewWidth();
        int i = -1;
        int width = hit.mEnclosingParentRects.length;
        // Find the first enclosing parent that no longer fits the viewport at the default scale.
        for(int index = 0; index < width; ++index) {
            float rectWidth = hit.mEnclosingParentRects[index].width();
            rectWidth *= initialScale;
            if(rectWidth > ((float)viewportWidth)) {
                i = index;
                break;
            }
        }

        // The innermost parent is already too wide, so no rectangle fits and the clamped scale is
        // used.
        if(i == 0) {
            scale = this.scaleResolver.getClampedScale();
            this.setScale(scale, false);
            return scale;
        }

        // If every parent fits, the outermost one is used; otherwise the one just inside the first
        // too-wide parent. Example: viewport 360, default scale 1 and widths [200, 300, 500] stop
        // the loop at index 2. i becomes 1, and the 300-wide rect gives min(360 / 300, 1.5) = 1.2
        // before clamping.
        if(i < 0) {
            i = hit.mEnclosingParentRects.length - 1;
        }
        else {
            --i;
        }
        // The ternary binds last, so this throws only when assertions are enabled and i is outside
        // the array.
        boolean indexValid = !DoubleTapZoomController.assertionsDisabled && (i < 0 || i >= hit
                .mEnclosingParentRects.length) ? false : true;
        if(!indexValid) {
            throw new AssertionError();
        }

        int width1 = hit.mEnclosingParentRects[i].width();
        // A zero-width parent would divide by zero in the scale below.
        if(width1 <= 0) {
            scale = this.scaleResolver.getClampedScale();
            this.setScale(scale, false);
            return scale;
        }

        int mHitTestX = hit.mHitTestX;
        int mHitTestY = hit.mHitTestY;
        int mHitTestSlop = hit.mHitTestSlop;
        int mHitNodeId = hit.mHitNodeId;
        int mEnclosingParentId = hit.mEnclosingParentIds[i];
        int mEnclosingParentRectLeft = hit.mEnclosingParentRects[i].left;
        int mEnclosingParentRectTop = hit.mEnclosingParentRects[i].top;
        // The hit point, slop, node ids and parent origin are stored in the inherited anchor field
        // before zooming.
        FloatUtil.ZoomAnchor anchor = new FloatUtil.ZoomAnchor();
        anchor.hitX = mHitTestX;
        anchor.hitY = mHitTestY;
        anchor.slop = mHitTestSlop;
        anchor.nodeId = mHitNodeId;
        anchor.parentId = mEnclosingParentId;
        anchor.parentLeft = mEnclosingParentRectLeft;
        anchor.parentTop = mEnclosingParentRectTop;
        this.anchor = anchor;
        Rect rect = new Rect(hit.mEnclosingParentRects[i]);
        scale = this.clampScale(Math.min(((float)viewportWidth) / ((float)rect.width()), maxZoom));
        int viewportHeight = this.webView.getViewHeight();
        // A rect taller than the viewport at the new scale is cut to one screen height centred on
        // the hit. Example: viewport height 600 and scale 1.2 give halfHeight 250. The rect then
        // spans hitY − 250 to hitY + 250, limited by 0 and the content height.
        if(((float)rect.height()) * scale > ((float)viewportHeight)) {
            int halfHeight = ((int)(((float)viewportHeight) / scale)) / 2;
            rect.top = Math.max(0, hit.mHitTestY - halfHeight);
            rect.bottom = Math.min(this.webView.getContentHeight(), halfHeight + hit.mHitTestY);
        }

        // zoomToRect divides by the difference between the scales, so it is reached only when they
        // differ.
        if(this.isDifferentScale(scale, this.currentScale)) {
            this.zoomToRect(rect, scale);
        }
        else {
            this.setScale(scale, false);
        }
        return scale;
    }

    // Picks the zoom focus point so that the rect ends up centred, clamped to the content edges.
    private void zoomToRect(Rect zoomRect, float newScale) {
        float viewTapX;
        float viewTapY;
        int viewportWidth = this.webView.getViewWidth();
        int viewportHeight = this.webView.getViewHeight();
        // If the rect fits the viewport at newScale, a focus point is solved that places the rect
        // at a target offset; otherwise the current anchor is reused.
        if(Math.round(((float)zoomRect.width()) * newScale) <= viewportWidth) {
            float contentOffsetX = this.currentScale * ((float)zoomRect.left) - ((float)this.webView
                    .getScrollX());
            float rectViewOffsetX = newScale * ((float)zoomRect.left);
            float rectViewWidth = newScale * ((float)zoomRect.width());
            float contentViewWidth = this.webView.getContentWidth() * newScale;
            float viewportOffsetX = (((float)viewportWidth) - rectViewWidth) / 2f;
            // A centred offset larger than the rect's scaled left edge would show space before the
            // content start, so the rect sits at that edge instead. If the space after the rect is
            // smaller than the offset, the content's right edge is aligned with the viewport's
            // right edge. Example: viewport 360, newScale 2, rect left 50, width 100 gives offset
            // 80 against an edge at 100, so 80 is kept on wide content.
            if(viewportOffsetX <= rectViewOffsetX) {
                if(viewportOffsetX > contentViewWidth - rectViewOffsetX - rectViewWidth) {
                    viewportOffsetX = ((float)viewportWidth) - (contentViewWidth - rectViewOffsetX);
                }
            }
            else {
                viewportOffsetX = rectViewOffsetX;
            }

            // Scaling from currentScale to newScale leaves a point f fixed. Solving offset = f +
            // (contentOffset − f) × newScale / currentScale for f gives this expression.
            viewTapX = (contentOffsetX * newScale - viewportOffsetX * this.currentScale) / (
                    newScale - this.currentScale);
            // The vertical case repeats the horizontal one with the title bar height added above
            // the content.
            float contentOffsetY = this.currentScale * ((float)zoomRect.top) + ((float)this
                    .webView.getTitleHeight()) - ((float)this.webView.getScrollY());
            float rectViewOffsetY = newScale * ((float)zoomRect.top) + ((float)this.webView.getTitleHeight());
            float rectViewHeight = newScale * ((float)zoomRect.height());
            float contentViewHeight = newScale * ((float)this.webView.getContentHeight());
            float contentViewBottom = ((float)this.webView.getTitleHeight()) + contentViewHeight;
            float viewportOffsetY = (((float)viewportHeight) - rectViewHeight) / 2f;
            if(viewportOffsetY <= rectViewOffsetY) {
                if(viewportOffsetY > contentViewBottom - rectViewOffsetY - rectViewHeight) {
                    viewportOffsetY = ((float)viewportHeight) - (contentViewBottom - rectViewOffsetY);
                }
            }
            else {
                viewportOffsetY = rectViewOffsetY;
            }

            viewTapY = (contentOffsetY * newScale - viewportOffsetY * this.currentScale) / (
                    newScale - this.currentScale);
            this.setTapPoint(viewTapX, viewTapY);
            this.setScale(newScale, false);
        }
        else {
            setTapPoint(this.anchorX, this.anchorY);
            this.setScale(newScale, false);
        }
    }

    /**
     * Chooses the zoom target after an asynchronous hit test. When the result equals the current
     * scale, it toggles back to the default scale.
     */
    void adjustZoomToHit() {
        Rect rect = new Rect();
        if(this.hitTest != null) {
            int width = this.hitTest.mEnclosingParentRects.length;
            // Takes the first parent that is non-empty and no narrower than view width / (1.3 ×
            // default scale), widened by 16 px per side within the content. If none qualifies,
            // rect stays the last parent, unpadded. The padding is written into the hit test's own
            // Rect.
            for(int i = 0; i < width; ++i) {
                rect = this.hitTest.mEnclosingParentRects[i];
                float defScale = 1.3f * this.defaultScale;
                boolean needScale = false;
                if(rect.isEmpty() || ((float)this.webView.getViewWidth()) / ((float)rect.width()) > defScale) {
                    needScale = true;
                }

                if(needScale) {
                    continue;
                }

                rect.left = Math.max(0, rect.left - 16);
                rect.right = Math.min(this.webView.getContentWidth(), rect.right + 16);
                break;
            }

            Rect keepRect = new Rect();
            if(width > 0) {
                keepRect = this.hitTest.mEnclosingParentRects[0];
            }

            int wndWidth = this.webView.getViewWidth();
            // A rect over 2.5 times wider than the first parent and at least one viewport wide in
            // content units is replaced by the first parent.
            if(((float)rect.width()) > 2.5f * ((float)keepRect.width()) && rect.width() >= Math
                    .round(((float)wndWidth) * inverseScale)) {
                rect = keepRect;
            }

            float factor = ((float)rect.width()) / (((float)this.webView.getViewWidth()));
            // A rect much taller than the viewport's proportions is trimmed around the tap.
            // Example: 300 × 900 in a 360 × 640 view gives factor 0.833. Since 900 / 640 = 1.41
            // exceeds 1.08, halfHeight is 266 and the rect spans contentY ± 266.
            if(((float)rect.height()) / (((float)this.webView.getViewHeight())) > 1.3f * factor) {
                int halfHeight = (int)(factor * ((float)this.webView.getViewHeight()) / 2f);
                rect.top = Math.max(0, this.contentY - halfHeight);
                rect.bottom = Math.min(this.webView.getContentHeight(), halfHeight + this.contentY);
            }
        }

        float minScale = this.defaultScale;
        if(!rect.isEmpty()) {
            // Example: default scale 1, view width 360 and rect width 300 give min(1.2, 1.3) =
            // 1.2. If the page is already at 1.2, the default scale is used instead.
            minScale = Math.min(((float)this.webView.getViewWidth()) / ((float)rect.width()), minScale * 1.3f);
            minScale = this.clampScale(minScale);
            if(!this.isDifferentScale(minScale, this.currentScale)) {
                minScale = this.defaultScale;
            }
        }

        this.scaleResolver.setSavedScale(minScale);
        // Embedded-SDK mode reads this web view's own settings; otherwise the global settings are
        // used.
        boolean useWideView = GlobalSettings.getInstance().isEnableEmbeddedSdk() ? this.webView
                .getUCSettings().getBoolValue("UseWideViewport") : GlobalSettings.getInstance()
                        .getBoolValue("UseWideViewport");
        // The second setScale argument is true only when the wide viewport setting is off.
        if(rect.isEmpty() || !this.isDifferentScale(minScale, this.currentScale)) {
            this.setScale(minScale, !useWideView);
        }
        else {
            this.zoomToRect(rect, minScale);
        }
    }

    /**
     * Does nothing unless double tap is enabled and not blocked. It records the tap in view,
     * content and focus coordinates, then posts one of two hit-test tasks.
     */
    @Override
    public final void handleDoubleTap(float x, float y, float viewX, float viewY) {
        this.tapPending = false;
        GlobalSettings gs = GlobalSettings.getInstance();
        if(this.isDoubleTapEnabled()) {
            if(this.webView.isDoubleTapBlocked()) {
                return;
            }
            this.setTapPoint(viewX, viewY);
            this.contentX = this.webView.viewToContentX(((int)viewX) + this.webView.getScrollX());
            this.contentY = this.webView.viewToContentY(((int)viewY) + this.webView.getScrollY());
            this.setFocusPoint(((int)viewX), ((int)viewY));
            gs.setDoubleTapToastCount(0);
            this.dismissTip();
            // While forced scaling is off and the force window applies, a double tap clears the
            // forced scale and saves the resolver's content scale without any hit test.
            if(!this.forceScalable && this.isWithinForceWindow(this.scaleResolver.getContentScale
                    ())) {
                this.clearForceScale();
                this.scaleResolver.setSavedScale(this.scaleResolver.getContentScale());
                return;
            }

            if(WebView.useAsyncHitTest()) {
                this.webView.post(new HitTestRetryTask(this));
                return;
            }

            float density = this.webView.getContext().getResources().getDisplayMetrics().density;
            // Passes the raw x and y, which DoubleTapCheckTask compares with the hit point in view
            // coordinates.
            DoubleTapCheckTask checkTask = new DoubleTapCheckTask(this, ((int)x), ((int)y), 0, 
                    density);
            this.webView.post(checkTask);
            return;
        }
    }

    @Override
    protected final void setScaleInternal(float contentScale, boolean updateViewState, boolean
            force) {
        // Tested before clamping, which would otherwise hide a request below the minimum.
        boolean belowMinScale = contentScale < this.minScale;
        contentScale = this.clampScale(contentScale);
        boolean oldForceScalable = this.forceScalable;
        // Requests below a minimum that is under the fit scale keep forced scaling on. Otherwise
        // forced scaling is on only while the scale equals a positive resolver content scale.
        if(!belowMinScale || !(this.minScale < this.fitScale)) {
            if(this.scaleResolver.getContentScale() > 0f) {
                this.forceScalable = this.isDifferentScale(contentScale, this.scaleResolver
                        .getContentScale()) ? false : true;
            }
        }
        else {
            this.forceScalable = true;
        }

        this.scaleResolver.setForceUserScalable(this.forceScalable);
        // Listeners hear about a change of forceScalable even when the scale itself is unchanged.
        if(oldForceScalable != this.forceScalable) {
            this.webView.notifyZoomChanged(false);
        }

        // An equal scale with force false leaves the scroll position and the scale notification
        // untouched.
        if(contentScale == this.currentScale && !force) {
            return;
        }

        float oldInvScale = this.inverseScale;
        // The client is told the old and the new scale, so it hears before the field changes.
        if(!this.skipNotify) {
            this.notifyScaleChanged(this.currentScale, contentScale);
        }
        this.currentScale = contentScale;
        this.inverseScale = 1f / contentScale;

        if(!this.webView.isZoomAnimating() && !this.suppressRedraw) {
            int oldVisibleLeft = this.webView.getScrollX();
            int oldVisibleTop = this.webView.getScrollY();
            // Keeps the content under the anchor fixed on screen. Example: scale 1 to 2, scrollX
            // 100 and anchorX 180 give 100 × 2 + 1 × 180 = 380. Content x 280 was at view x 180,
            // and 560 − 380 puts it there again.
            float scaleFactor = contentScale * oldInvScale;
            float offsetX = (((float)oldVisibleLeft)) * scaleFactor + (scaleFactor - 1f) * 
                    this.anchorX;
            // The vertical anchor is measured from below the title bar.
            float offsetY = (((float)oldVisibleTop)) * scaleFactor + (scaleFactor - 1f) * (this
                    .anchorY - (((float)this.webView.getTitleHeight())));
            ((WebViewEx)this.webView).scrollController.forceFinished(true);
            int pinnedX = WebView.pinLoc(Math.round(offsetX), this.webView.getViewWidth(), ((int)Math.floor(
                    (((double)(this.webView.getContentWidth() * this.getViewScale()))))));
            int pinnedY = WebView.pinLoc(Math.round(offsetY), this.webView.getViewHeight(), ((int)Math.floor((
                    (double)(this.webView.getContentHeight() * this.getViewScale())))) + this.webView.getTitleHeight());
            // The pinned values are scroll offsets in view pixels. If the scroll position did not
            // move, nothing else triggers a repaint, so redraw explicitly.
            this.webView.scrollTo(pinnedX, pinnedY);
            if(this.webView.getScrollX() == oldVisibleLeft && this.webView.getScrollY() == oldVisibleTop) {
                this.webView.redrawContent();
            }
        }

        // Notified at the end even when the scroll step was skipped during an animation or with
        // redraw suppressed.
        this.webView.notifyZoomChanged(false);
    }

    /**
     * Also stores the percentage on the resolver as a fraction, so 150 becomes 1.5.
     */
    @Override
    public final void setScalePercent(int scalePercent) {
        super.setScalePercent(scalePercent);
        this.scaleResolver.setPendingScale(((float)scalePercent) * 0.01f);
    }

    /**
     * Calls where neither dimension changed are ignored; otherwise ZoomResetTask is posted to run
     * later on the view's queue.
     */
    @Override
    public final void onViewSizeChanged(int w, int h, int ow, int oh) {
        if(w != ow || h != oh) {
            if(!DoubleTapZoomController.assertionsDisabled && this.webView == null) {
                throw new AssertionError();
            }

            this.webView.post(new ZoomResetTask(this));
        }
    }

    /**
     * Null args skip the stage check but are still handed to the resolver; non-null args must
     * carry a nonzero stage id.
     */
    public final void applyScaleArgs(ZoomScaleResolver.CoreScaleArgs args) {
        if(args != null) {
            if(!DoubleTapZoomController.assertionsDisabled && args.mStageId == 0) {
                throw new AssertionError();
            }

            if(this.stageId != args.mStageId) {
                this.stageId = args.mStageId;
                this.resetZoomState();
            }
        }

        this.scaleResolver.setArgs(args);
        this.webView.notifyZoomChanged(false);
    }

    /**
     * Returns true only when the resolver's updated arguments match one of the listed layout-style
     * combinations; the scroll position is then pinned again at once.
     */
    @Override
    public final boolean applyCoreArgs(WebViewCore.CoreMessageData args) {
        boolean handled = false;
        if(!DoubleTapZoomController.assertionsDisabled && this.webView == null) {
            throw new AssertionError();
        }

        if(!DoubleTapZoomController.assertionsDisabled && args.contentSize == null) {
            throw new AssertionError();
        }

        if(args.scaleArgs != null) {
            if(!DoubleTapZoomController.assertionsDisabled && args.scaleArgs.mStageId == 0) {
                throw new AssertionError();
            }

            if(this.stageId != args.scaleArgs.mStageId) {
                this.stageId = args.scaleArgs.mStageId;
                this.resetZoomState();
            }
        }

        this.scaleResolver.onViewportArgs(args);
        ZoomScaleResolver resolver = this.scaleResolver;
        if(resolver.args.mActiveLayoutStyle == 2
                || resolver.args.mActiveLayoutStyle == 4 && resolver.args.mSettingLayoutStyle == 2
                || resolver.args.mIsUCFitScreen
                || resolver.args.mActiveLayoutStyle == 1) {
            this.scrollToCurrentPosition();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onRestoreState(WebViewCore.CoreMessageData state) {
        this.viewState.pending = false;
        this.statSent = false;
        float contentScale = this.scaleResolver.getInitialScale();
        // Reports a zoom statistic when the page is not user scalable, forced scaling is allowed
        // and the current scale differs from a positive initial scale.
        if(!this.scaleResolver.isUserScalable() && contentScale > 0f && this.scaleResolver
                .isForceScalable() && this.isDifferentScale(this.currentScale, contentScale)) {
            WebViewStat.getInstance();
            WebViewStat.reportZoom(this.currentScale, contentScale);
        }

        if(state.scaleArgs != null) {
            if(!DoubleTapZoomController.assertionsDisabled && state.scaleArgs.mStageId == 0) {
                throw new AssertionError();
            }

            if(this.stageId != state.scaleArgs.mStageId) {
                this.stageId = state.scaleArgs.mStageId;
                this.resetZoomState();
            }
        }

        this.zoomStartTime = UNSET_TIME;
        this.pendingForcedScale = false;
        this.forceScalable = true;
        // A defined restored overview status overrides the default of forced scaling on; only
        // ZOOM_OVERVIEW_ON keeps it on.
        if(state.scaleArgs != null && state.scaleArgs.mRestoredZoomOverviewStatus != ZoomScaleResolver.CoreScaleArgs
                .ZOOM_OVERVIEW_UNDEFINED) {
            this.forceScalable = state.scaleArgs.mRestoredZoomOverviewStatus == ZoomScaleResolver.CoreScaleArgs
                    .ZOOM_OVERVIEW_ON;
        }

        this.scaleResolver.setForceUserScalable(this.forceScalable);
        this.scaleResolver.onViewportChanged(state);
        // Listeners are notified with true only when the restored scale differs from the current
        // one.
        if(state.scale != this.currentScale && this.webView != null) {
            this.webView.notifyZoomChanged(true);
        }
    }

    @Override
    public final void onScaleRangeChanged(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    /**
     * Acts only while the tip timer from checkScaleStats is running and the value exceeds the
     * current scale. The timer is cleared afterwards whether or not the 3000 ms window was met.
     */
    @Override
    final void onScaleEnd(float distance) {
        if(this.isPageForceScalable() && distance > this.currentScale && this.zoomStartTime != 
                UNSET_TIME) {
            if(System.currentTimeMillis() - this.zoomStartTime <= ((long)DoubleTapZoomController
                    .FORCE_SCALE_WINDOW_MS) && this.scaleResolver.tryForceScalable()) {
                this.pendingForcedScale = true;
            }

            this.zoomStartTime = UNSET_TIME;
        }
    }

    /**
     * Applies the scale and records it as the resolver's saved scale.
     */
    @Override
    public final void applyScale(float scale) {
        this.setScaleInternal(scale, false, false);
        this.scaleResolver.setSavedScale(scale);
    }

    /**
     * Scales that are non-positive or equal to the current one are ignored.
     */
    @Override
    public final void onScaleChanged(float contentScale) {
        if(contentScale != this.currentScale && contentScale > 0f) {
            this.setScaleInternal(contentScale, false, false);
        }
    }

    /**
     * Reports the resolver's content scale rather than the currentScale field.
     */
    @Override
    final float getCurrentScale() {
        return this.scaleResolver.getContentScale();
    }

    /**
     * Saves the current scale on the resolver, sends statistics, and reports any pending forced
     * scale. It then either updates the host zoom scale or shows a force-scaling tip.
     */
    @Override
    public final void checkScaleStats() {
        this.scaleResolver.setSavedScale(this.currentScale);
        if(this.statsEnabled && this.scaleResolver.args.mActiveLayoutStyle == 2) {
            WebViewStat.getInstance().recordText("h_152");
        }

        if(this.statsEnabled && !this.scaleResolver.isUserScalable() && this.currentScale > this
                .scaleResolver.getInitialScale() && !this.statSent) {
            WebViewStat.getInstance();
            WebViewStat.reportUrl(this.webView.getUrl());
            this.statSent = true;
        }

        if(this.statsEnabled && !this.scaleResolver.isUserScalable()) {
            WebViewStat.getInstance().recordText("monhtj_28");
        }

        if(this.pendingForcedScale) {
            if(!DoubleTapZoomController.assertionsDisabled && !this.scaleResolver.isForceScalable
                    ()) {
                throw new AssertionError();
            }

            if(this.webView.getWebCoreClient() != null) {
                this.webView.getWebCoreClient().onPageForcedScaled();
            }

            this.pendingForcedScale = false;
        }

        if(!this.statsEnabled || !this.isPageForceScalable()) {
            // Applies only to a fixed layout with a change of at least scaleThreshold. A mobile
            // page within 0.05 of the computed scale clears the host zoom scale; otherwise the
            // current scale is stored and tip 1 shown.
            boolean scaleStateChanged = Math.abs(this.currentScale - this.webView.getHostZoomScale()) >= this
                    .scaleThreshold ? true : false;
            boolean handledFixedLayout = this.scaleResolver.hasFixedLayout();
            if(scaleStateChanged && handledFixedLayout) {
                if(this.webView.isMobileType() && Math.abs(this.currentScale - this.scaleResolver
                        .getComputedScale()) <= 0.05f) {
                    this.webView.setHostZoomScale(ZoomScaleResolver.CoreScaleArgs.HOST_ZOOM_SCALE_CLEARED);
                }
                else {
                    this.webView.setHostZoomScale(this.currentScale);
                    if(this.webView.getWebCoreClient() != null) {
                        this.webView.getWebCoreClient().showWebCoreTips(1, 0);
                    }
                }
            }

            if(this.scaleResolver.args.mActiveLayoutStyle == 1 && !WebView.useAsyncHitTest()
                    && this.hitTest != null && !this.forceScalable) {
                this.scrollToEnclosingRect();
            }
        }
        else {
            // Value 2 shows tip 2. Value 0 shows tip 3 and starts the timer onScaleEnd checks, but
            // only if the resolver is not yet force scalable and the stage is unchanged.
            int pageForceFlag = GlobalSettings.getInstance().getIntValue("PageForceUserScalable");
            if(pageForceFlag == 2) {
                if(this.webView.getWebCoreClient() != null) {
                    this.webView.getWebCoreClient().showWebCoreTips(2, 0);
                }
            }
            else if(pageForceFlag == 0 && !this.scaleResolver.isForceScalable() && this.lastStage == 
                    this.currentStage) {
                this.zoomStartTime = System.currentTimeMillis();
                if(this.webView.getWebCoreClient() != null) {
                    this.webView.getWebCoreClient().showWebCoreTips(3, DoubleTapZoomController.TIP_DURATION_MS);
                }
            }
        }
    }

    /**
     * False while the resolver has no arguments.
     */
    @Override
    public final boolean isFitScreenLayout() {
        ZoomScaleResolver resolver = this.scaleResolver;
        return resolver.args != null && (resolver.args.mActiveLayoutStyle == 2
                || resolver.args.mIsUCFitScreen
                || resolver.args.mSettingLayoutStyle == 2 && resolver.args.mActiveLayoutStyle == 4);
    }

    public final int getStageId() {
        return this.stageId;
    }

    /**
     * Scrolls horizontally so that a hit-test parent fitting the visible width is centred, without
     * changing the scale.
     */
    public final void scrollToEnclosingRect() {
        boolean found = false;
        // Visible width expressed in content units.
        float maxWidth = ((float)this.webView.getViewWidth()) * this.inverseScale;
        Rect rect = new Rect();
        if(this.hitTest != null) {
            int width = this.hitTest.mEnclosingParentRects.length;
            Rect keepRect = new Rect();
            // Innermost-to-outermost search is reversed: start from the outermost parent that fits.
            for(int i = width - 1; true; --i) {
                if(i < 0) {
                    break;
                }

                rect = this.hitTest.mEnclosingParentRects[i];
                boolean skip = rect.width() > maxWidth ? true : false;
                if(!skip) {
                    found = true;
                    break;
                }
            }

            // If no parent fits, rect is the one at index 0. When that is over 1.3 times the
            // visible width, it becomes an empty Rect and no scroll happens.
            if(!found && rect.width() > 1.3f * maxWidth) {
                rect = keepRect;
            }
        }

        if(!rect.isEmpty()) {
            // The margin centres a fitting rect. Example: visible width 400, rect left 100 and
            // width 300 give margin 50 and xPos 50. A rect at least as wide as the view keeps a
            // 5-unit margin, and a left edge under the margin scrolls to 0.
            float skipVal = maxWidth - ((float)rect.width()) > 0f ? (maxWidth - (
                    (float)rect.width())) / 2f : 5f;
            int xPos = rect.left < skipVal ? 0 : Math.round(((float)rect.left) - skipVal);
            // Converts to view pixels and scrolls by the difference from the current scroll
            // position.
            int newScrollX = this.webView.contentToViewX(xPos) - this.webView.getScrollX();
            this.webView.scrollContentBy(newScrollX, 0, true);
        }
    }

    /**
     * Re-applies the scroll limits to the current position, used by applyCoreArgs. The web view's
     * own pinning is used when it has one.
     */
    public final void scrollToCurrentPosition() {
        int left = this.webView.getScrollX();
        int top = this.webView.getScrollY();
        if(this.webView.usesCustomPinning()) {
            left = this.webView.pinLocX(left);
            top = this.webView.pinLocY(top);
        }
        else {
            // The scrollable extent is the content size times the view scale, plus the title
            // height vertically.
            left = WebView.pinLoc(left, this.webView.getViewWidth(), 
                    ((int)Math.floor(((double)(this.webView.getContentWidth() * this.getViewScale())))));
            top = WebView.pinLoc(top, this.webView.getViewHeight(), ((int)Math.floor(((
                    double)(this.webView.getContentHeight() * this.getViewScale())))) + this.webView.getTitleHeight());
        }

        // left and top are scroll offsets in view pixels, already pinned.
        this.webView.scrollTo(left, top);
    }

    public final void resetScaleResolver() {
        this.scaleResolver.updateForceScalable();
    }

    public final ZoomScaleResolver getScaleResolver() {
        return this.scaleResolver;
    }

    static {
        // Assigned here rather than in the declarations. -1 never equals a real currentTimeMillis
        // value.
        DoubleTapZoomController.UNSET_TIME = -1;
        DoubleTapZoomController.FORCE_SCALE_WINDOW_MS = 3000;
        DoubleTapZoomController.TIP_DURATION_MS = 3000;
        assertionsDisabled = !DoubleTapZoomController.class
                .desiredAssertionStatus();
    }
}
