/*
 * Holds the scale state that the subclass's zoom code reads and writes, along with the rules that
 * code shares. The constructor seeds the applied, default and fit scales from the display density
 * and sets a range of 0.25 to 4.0. Scales are compared with a 0.01 tolerance, clamped to the
 * range, and applied through setScaleInternal. The subclass implements setScaleInternal together
 * with the layout, gesture and double-tap callbacks. Scale changes reach the client through
 * MenuHandler, and settings are read from GlobalSettings or from the view's UCWebSettings.
 */
package com.uc.webkit;

/**
 * The zoom state of one web view: the applied scale and its inverse, the allowed range, the
 * default (screen density) scale, the view point a zoom keeps still and the content point under
 * it, and the scale-change notice to the page's client. DoubleTapZoomController adds the page's
 * viewport rules (ZoomScaleResolver) and double-tap zoom; the view holds it as zoomManager.
 */
abstract class FloatUtil {
    /** Two scales closer than this count as the same scale. */
    static final float MIN_SCALE_INCREMENT = 0.01f;

    private final WebView view;
    private final MenuHandler menuHandler;

    /** The applied scale (view pixels per content pixel) and its inverse. */
    float currentScale;
    /**
     * Kept as 1 / currentScale; the constructor sets both together, so code that changes one has
     * to change the other.
     */
    float inverseScale;
    /** The scale a page is shown at by default: the screen density. */
    float defaultScale;
    /** The range the applied scale is kept in. */
    float minScale;
    float maxScale;
    /** The scale at which a page laid out for the screen fills the view width. */
    float fitScale;
    /** The scale asked for with setScalePercent, or 0. */
    float initialScale;
    /** Whether the applied scale is the page's own fit-width scale (see setScaleInternal). */
    boolean forceScalable;
    /** Whether zoom statistics and the force-scale tips are handled for this view. */
    boolean statsEnabled;
    /** The view point a zoom keeps still. */
    float anchorX;
    float anchorY;
    /** The content point under the anchor. */
    int contentX;
    int contentY;
    /** The view point the last zoom started from. */
    int focusX;
    int focusY;
    /** The block a double tap zoomed to. */
    ZoomAnchor anchor;
    /** Set while a tap waits to be told apart from a double tap. */
    boolean tapPending;
    /** While set, scale changes are not reported to the client. */
    boolean skipNotify;
    /** While set, a scale change neither scrolls nor redraws the view. */
    boolean suppressRedraw;
    /** Whether the page still waits for its first layout. */
    final ViewState viewState = new ViewState();
    /** The page stage a zoom gesture started in, and the current one. */
    int lastStage;
    int currentStage;
    /** The least change of scale that is saved as the host's zoom. */
    float scaleThreshold;

    FloatUtil(WebView view, MenuHandler menuHandler) {
        this.view = view;
        this.menuHandler = menuHandler;
        // density is view pixels per dp; with density 2.0, a page starts at 2 view pixels per
        // content pixel, with an inverse of 0.5.
        this.defaultScale = view.getContext().getResources().getDisplayMetrics().density;
        this.currentScale = this.defaultScale;
        this.inverseScale = 1.0f / this.defaultScale;
        this.fitScale = this.defaultScale;
        // The starting range is 0.25 to 4.0 whatever the density; updateDefaultZoomDensity scales
        // it later.
        this.minScale = 0.25f;
        this.maxScale = 4.0f;
        this.forceScalable = true;
        this.statsEnabled = true;
        this.scaleThreshold = MIN_SCALE_INCREMENT;
        // pending starts true, so isInitialLayoutPending reports true until something clears it
        // for the first layout.
        this.viewState.pending = true;
    }

    /** Whether a and b differ by at least the least scale increment. */
    static boolean differs(float a, float b) {
        // The bound is inclusive; 1.0 and 1.5 differ, while 1.0 and 1.005 count as the same scale.
        return Math.abs(a - b) >= MIN_SCALE_INCREMENT;
    }

    final boolean isDifferentScale(float a, float b) {
        return differs(a, b);
    }

    /** The scale kept inside [minScale, maxScale]. */
    final float clampScale(float scale) {
        // With the default range, 5.0 becomes 4.0 and 0.1 becomes 0.25; if minScale ever exceeded
        // maxScale, the minimum test would win.
        if (scale < this.minScale) {
            return this.minScale;
        }
        if (scale > this.maxScale) {
            return this.maxScale;
        }
        return scale;
    }

    /** Applies a scale; updateViewState asks the page to lay out again for it. */
    final void setScale(float scale, boolean updateViewState) {
        // force is false here, so the scale goes through setScaleInternal's clamp.
        setScaleInternal(scale, updateViewState, false);
    }

    /** Applies a clamped scale, scrolling so that the anchor stays still; force applies it unchanged. */
    protected abstract void setScaleInternal(float scale, boolean updateViewState, boolean force);

    /** The applied scale. */
    public final float getScale() {
        return this.currentScale;
    }

    /** The scale content sizes are multiplied by to get view sizes. */
    final float getViewScale() {
        return this.currentScale;
    }

    /** The scale the page fits the view at; the applied scale here. */
    float getCurrentScale() {
        return this.currentScale;
    }

    /** Zooms to a scale and keeps it across layouts. */
    public final void setZoomScale(float scale) {
        applyScale(scale);
    }

    /** Applies a scale the user or the host chose. */
    public abstract void applyScale(float scale);

    /** The scale the next page starts at, in percent (0 for the page's own). */
    public void setScalePercent(int scalePercent) {
        // 100 gives 1.0 and 0 gives 0; the value is only stored here and does not change the
        // current page's scale.
        this.initialScale = scalePercent * 0.01f;
    }

    /**
     * The screen density changed: the default scale follows it, and the range and the applied
     * scale change by the same factor.
     */
    public final void updateDefaultZoomDensity(float density) {
        // Moving from density 2.0 to 3.0 gives a factor of 1.5: the range 0.25..4.0 becomes
        // 0.375..6.0, and an applied 2.0 becomes 3.0 with a new layout. A first or unchanged
        // density updates only defaultScale and fitScale.
        float oldDefault = this.defaultScale;
        this.defaultScale = density;
        this.fitScale = density;
        // The oldDefault > 0 test keeps the factor from dividing by zero.
        if (oldDefault > 0.0f && isDifferentScale(density, oldDefault)) {
            float factor = density / oldDefault;
            this.minScale *= factor;
            this.maxScale *= factor;
            // The range is scaled before setScale, so the clamp in setScaleInternal already uses
            // the new bounds.
            setScale(this.currentScale * factor, true);
        }
    }

    /** Whether a zoom is under way, so that new content waits for it to end. */
    public final boolean isZooming() {
        // Delegates to the view's zoom animation state.
        return this.view.isZoomAnimating();
    }

    /** Whether the page's first layout is still to come. */
    final boolean isInitialLayoutPending() {
        return this.viewState.pending;
    }

    /** Sets the view point the next zoom keeps still. */
    final void setTapPoint(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    /** Sets the view point the zoom started from. */
    final void setFocusPoint(int x, int y) {
        this.focusX = x;
        this.focusY = y;
    }

    /** Tells the page's client that the scale changed. */
    final void notifyScaleChanged(float oldScale, float newScale) {
        this.menuHandler.sendScaleChanged(oldScale, newScale);
    }

    /** Double-tap zoom is on where the page may use a wide viewport (setting "UseWideViewport"). */
    final boolean isDoubleTapEnabled() {
        GlobalSettings settings = GlobalSettings.getInstance();
        UCWebSettings viewSettings = this.view.getUCSettings();
        // With the embedded SDK on and a per-view settings object present, the view's own value
        // wins; otherwise the global value is used.
        if (settings.isEnableEmbeddedSdk() && viewSettings != null) {
            return viewSettings.getBoolValue("UseWideViewport");
        }
        return settings.getBoolValue("UseWideViewport");
    }

    /**
     * Whether the page forbids zooming (its range is one scale) while the setting
     * "PageForceUserScalable" still lets the user force it (2 forbids forcing).
     */
    final boolean isPageForceScalable() {
        // A page that fixes its range to 1.0..1.0 makes the bounds not differ, so this returns
        // true unless the setting is 2.
        return !isDifferentScale(this.minScale, this.maxScale)
                && GlobalSettings.getInstance().getIntValue("PageForceUserScalable") != 2;
    }

    /** Whether a scale lies inside the range, so that zooming back to it is allowed. */
    final boolean isWithinForceWindow(float scale) {
        // scale > 0 rejects an unset 0 even when minScale is 0 or below.
        return scale > 0.0f && scale >= this.minScale && scale <= this.maxScale;
    }

    /** Goes back to the page's own fit-width scale, which clears forceScalable's override. */
    final void clearForceScale() {
        // getCurrentScale is not final, so a subclass's override picks the target; updateViewState
        // false means the page is not asked to lay out again.
        setScale(getCurrentScale(), false);
    }

    /** Drops a zoom tip that was sent to the client (MenuHandler message 502) and not yet shown. */
    final void dismissTip() {
        this.menuHandler.removeMessages(502);
    }

    /** A double tap at (x, y) in the page and (viewX, viewY) in the view. */
    public abstract void handleDoubleTap(float x, float y, float viewX, float viewY);

    /** The view's size changed from (ow, oh) to (w, h). */
    public abstract void onViewSizeChanged(int w, int h, int ow, int oh);

    /** A new picture with the page's size and viewport; true when the scroll was pinned again. */
    public abstract boolean applyCoreArgs(WebViewCore.CoreMessageData args);

    /** The page's first layout, with its restored scale. */
    public abstract void onRestoreState(WebViewCore.CoreMessageData state);

    /** A pinch ended at the given scale. */
    abstract void onScaleEnd(float scale);

    /** A zoom ended: saves its scale and reports it. */
    public abstract void checkScaleStats();

    /** Whether the page is laid out to fit the screen. */
    public abstract boolean isFitScreenLayout();

    /** The block of the page a double tap zoomed to: the hit point and the enclosing block. */
    static final class ZoomAnchor {
        int hitX;
        int hitY;
        int slop;
        int nodeId;
        int parentId;
        int parentLeft;
        int parentTop;
    }

    /** Whether the page's first layout (and the scale it restores) is still to come. */
    static final class ViewState {
        boolean pending;
    }
}
