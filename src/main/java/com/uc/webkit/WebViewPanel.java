/*
 * Holds the geometry that a panel shown over a web view needs to place itself: the window's
 * visible frame, a content rectangle in page coordinates, an anchor point derived from that
 * rectangle in view coordinates, a touch point, a panel offset and the navigation bar height.
 * Subclasses supply update, onModeChanged and onScrollChanged; applyRect feeds in a new rectangle
 * and calls onModeChanged(4) when the anchor falls out of view. Points at (-1, -1) mean unset, and
 * setContentRect recomputes the anchor only once it has been set. adjustTextZoom uses the same
 * content rectangle to zoom the page until its text is readable.
 */
package com.uc.webkit;

import android.graphics.Point;
import android.graphics.Rect;

public abstract class WebViewPanel {
    protected static int navBarHeight;
    protected Rect contentRect;
    protected boolean enabled;
    /**
     * Package-private and (-1, -1) until set outside this class; after that setContentRect keeps
     * it at the left-bottom corner of contentRect in view coordinates.
     */
    Point anchorPoint;
    protected int anchorOffset;
    protected boolean locked;
    protected int panelOffset;
    protected Point touchPoint;
    protected WebViewEx webView;
    protected Rect visibleRect;

    public abstract void update();

    public abstract void onModeChanged(int mode);

    public abstract void onScrollChanged(int newX);

    public WebViewPanel(WebViewEx webview) {
        this.webView = null;
        this.visibleRect = new Rect();
        this.enabled = true;
        this.touchPoint = new Point(-1, -1);
        this.contentRect = new Rect();
        this.anchorOffset = 0;
        this.panelOffset = 0;
        this.anchorPoint = new Point(-1, -1);
        this.locked = false;
        this.webView = webview;
    }

    protected final int getRootHeight() {
        return this.webView.getRootView().getHeight();
    }

    static {
        // Rounds the density before multiplying, so density 1.5 gives 2 * 32 = 64 and density 2.75
        // gives 3 * 32 = 96.
        navBarHeight = Math.round(WebViewEx.density) * 32;
    }

    public static void setNavBarHeight(int height) {
        if (navBarHeight != height) {
            navBarHeight = height;
        }
    }

    /**
     * Re-reads the visible window frame and reports whether it changed.
     */
    protected final boolean refreshVisibleRect() {
        if (this.visibleRect == null) {
            this.visibleRect = new Rect();
        }
        // Copied before the frame is re-read into the same object, so the comparison sees the old
        // values; with no web view the rect is left as it was and the result is false.
        Rect previous = new Rect(this.visibleRect);
        if (this.webView != null) {
            this.webView.getWindowVisibleDisplayFrame(this.visibleRect);
        }
        return !this.visibleRect.equals(previous);
    }

    public void onEnabledChanged(boolean z) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public boolean isAnimating() {
        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setPanelOffset(int height) {
        this.panelOffset = height;
    }

    public final boolean hasPanelOffset() {
        return this.panelOffset > 0;
    }

    public final void setTouchPoint(int x, int y) {
        this.touchPoint.set(x, y);
    }

    protected final boolean hasTouchPoint() {
        // Compares against the (-1, -1) marker that the constructor sets.
        return !this.touchPoint.equals(-1, -1);
    }

    public final boolean isAtBottom() {
        // True once the viewport's lower edge, scrollY plus view height, passes the content height
        // converted to view coordinates.
        return this.webView.getScrollY() + this.webView.getViewHeight() > this.webView.contentToViewY(this.webView.getContentHeight());
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void applyRect(Rect rect) {
        if (rect != null) {
            setContentRect(rect);
            // Tested against the anchor that setContentRect has just moved.
            if (!isAnchorVisible(false)) {
                onModeChanged(4);
            }
        }
    }

    public final Rect getContentRect() {
        // Never returns null, but the fresh Rect is not stored, so writes to it are lost.
        return this.contentRect != null ? this.contentRect : new Rect();
    }

    public final void setContentRect(Rect rect) {
        this.contentRect = rect;
        if (!this.anchorPoint.equals(-1, -1)) {
            this.anchorPoint.x = this.webView.contentToViewX(this.contentRect.left);
            this.anchorPoint.y = this.webView.contentToViewY(this.contentRect.bottom);
        }
    }

    /**
     * Whether the anchor point lies inside the visible frame and is not hidden
     * under the title bar (unless a panel offset is set).
     */
    protected final boolean isAnchorVisible(boolean ignoreUCMobileOffset) {
        boolean z = false;
        if (this.anchorPoint.equals(-1, -1) || this.visibleRect == null) {
            return false;
        }
        // Converts the anchor to screen y: anchor y 400, scrollY 300 and frame top 50 give 150,
        // which passes a 100 pixel title bar.
        int yOnScreen = (this.anchorPoint.y - this.webView.getScrollY()) + this.visibleRect.top;
        if (yOnScreen >= this.webView.getTitleBarHeight() || hasPanelOffset()) {
            z = true;
        }
        // The title bar shift is added only after the title bar test, so it affects just the
        // containment check below.
        if (ignoreUCMobileOffset) {
            yOnScreen += this.webView.getTitleBarHeight();
        }
        if (!this.visibleRect.contains(this.anchorPoint.x - this.webView.getScrollX(), yOnScreen) || !z) {
            return false;
        }
        return true;
    }

    public final int getVisibleHeight() {
        if (this.visibleRect == null || this.visibleRect.isEmpty()) {
            refreshVisibleRect();
        }
        if (this.enabled) {
            // While enabled, the frame's bottom is overwritten with the root view height, which
            // also makes the first term of getBottomOffset zero afterwards.
            this.visibleRect.bottom = getRootHeight();
        }
        // Frame height minus the gap between frame top and web view top: a frame from 50 to 1920
        // with the view at top 0 gives 1870 - 50 = 1820.
        return (this.visibleRect.bottom - this.visibleRect.top) - (this.visibleRect.top - this.webView.getTop());
    }

    public final int getBottomOffset() {
        return (getRootHeight() - this.visibleRect.bottom) - getNavBarOffset();
    }

    public final int getPanelOffset() {
        return this.panelOffset;
    }

    public final int getNavBarOffset() {
        // Orientation 2 is landscape, so the bar height counts only in other orientations and only
        // when the view reports a navigation bar.
        if (this.webView.getContext().getResources().getConfiguration().orientation != 2 && this.webView.hasNavigationBar()) {
            return navBarHeight;
        }
        return 0;
    }

    protected final boolean isSimpleMode() {
        // Any one of these conditions turns off the text zoom adjustment.
        return this.webView.isMobileType() || this.webView.isFixedLayout() || hasPanelOffset() || this.webView.getActiveLayoutStyle() != 1 || WebView.usesCustomFontSize();
    }

    /**
     * Zooms so that the content rect's text reaches a readable size; returns
     * whether the zoom scale was changed.
     */
    protected final boolean adjustTextZoom() {
        if (this.webView == null || this.visibleRect == null || isSimpleMode()) {
            return false;
        }
        boolean doZoomAdjustment = true;
        float zoomScale = this.webView.zoomManager.getScale();
        if (zoomScale == 0.0f) {
            return false;
        }
        float adjustScale = zoomScale;
        float f;
        if (this.contentRect == null || this.contentRect.isEmpty()) {
            f = adjustScale;
        } else if (isSimpleMode()) {
            f = adjustScale;
        } else {
            Rect r = this.contentRect;
            float logicalDensity = this.webView.getContext().getResources().getDisplayMetrics().density;
            float fontHeightScale = 18.0f / ((float) r.height());
            float physicalFontScale = fontHeightScale * logicalDensity;
            // Keeps the current scale unless the target is at least 5% and at least 0.2 above it,
            // so this only zooms in. Example: rect height 12 at density 2 gives 18 / 12 * 2 = 3.0,
            // applied from scale 1.0; height 40 gives 0.9 and the scale is kept.
            if (fontHeightScale * logicalDensity / zoomScale < 1.05f || Math.abs(physicalFontScale - zoomScale) < 0.2d) {
                adjustScale = zoomScale;
            } else {
                adjustScale = physicalFontScale;
            }
            f = adjustScale;
        }
        if (f == zoomScale) {
            doZoomAdjustment = false;
        }
        if (!doZoomAdjustment) {
            return false;
        }
        // With the embedded SDK enabled, the observer is told before the new scale is set.
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            UCMobileWebKit.getInstance().getWebViewObserver().onBeforeZoomChange(this.webView);
        }
        this.webView.zoomManager.setZoomScale(f);
        return true;
    }
}
