/*
 * Works out a web view's zoom scale and allowed scale range from the viewport args, the content
 * width and any saved, pending, host or restored scales, and hands both to a ZoomScaleCallback.
 * Viewport updates (onViewportChanged, onViewportArgs, setArgs) and view resizes (refreshScale)
 * update the args, the divisor or contentScale, and then call applyScale. applyScale runs the
 * static resolveScale twice: once without the host, restored and saved scales to get
 * computedScale, and once with them to get the applied scale and range. Whether a page that is not
 * user scalable may still zoom is kept in ForceScalableState. That state follows the
 * PageForceUserScalable global setting when the setting is 1 or 2.
 */
package com.uc.webkit;

import android.util.DisplayMetrics;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.WebViewStat;
import com.uc.webview.export.annotations.Jni;

/**
计算缩放参数
*/
class ZoomScaleResolver {

    // 原始页面缩放部分
    private final WebView webView;
    /**
     * applyScale tells it every newly resolved range and scale, range first.
     */
    private final ZoomScaleCallback listener;
    /**
     * Starts unset; its first isForced reads the global setting unless setForced came first.
     */
    private ZoomScaleResolver.ForceScalableState forceScalable;
    private float computedScale; // 不考虑宿主缩放和页面恢复缩放时的缩放比例
    /**
     * With layout style 1 and a positive contentScale, this makes resolveScale start from
     * pendingScale or contentScale and ignore the saved, host and restored scales.
     */
    private boolean forceUserScalable;
    private float pendingScale; // 优先使用的缩放比例，为0时不生效

    private float contentScale; // 最后用于计算页面的缩放比例
    private float savedScale; // 用于保存以前的缩放比例
    private float savedContentScale; // 与savedScale对应，用于保存绘制的实际比例
    private int lastLayoutWidth; // 与上面的保存比例相对应，用于保存上一次布局的宽度

    // 新缩放逻辑实现
    // 内核缩放参数
    ZoomScaleResolver.CoreScaleArgs args;
    // 缩放比例范围
    private float minScale;

    /**
     * minScale and maxScale start at [0.25, 4.0], are replaced by each applyScale with the
     * resolved range, and bound getClampedScale.
     */
    private float maxScale;

    // 是否已上报缩放被调整的统计
    private boolean statSent = false;
    /**
     * Content width from the last viewport message; while it stays 0, contentScale is never
     * recomputed.
     */
    private int divisor;
    /**
     * Static, so each new resolver overwrites it with its own view's display density for all
     * instances.
     */
    static float density;

    public ZoomScaleResolver(ZoomScaleCallback listener, WebView webView) {
        this.forceUserScalable = false;
        this.pendingScale = 0.0F;
        this.statSent = false;
        this.webView = webView;
        this.listener = listener;
        this.computedScale = 0.0F;
        this.contentScale = 0.0F;
        this.savedScale = 0.0F;
        this.savedContentScale = 0.0F;
        this.lastLayoutWidth = 0;
        this.divisor = 0;
        this.minScale = 0.25F;
        this.maxScale = 4.0F;
        DisplayMetrics metrics = this.webView.getContext().getResources().getDisplayMetrics();
        density = metrics.density;
        this.args = new ZoomScaleResolver.CoreScaleArgs();
        this.forceScalable = new ZoomScaleResolver.ForceScalableState(this);
    }

    /**
     * Pure function of its arguments, so applyScale can call it twice with different inputs. It
     * picks a starting scale, builds the allowed range from the args, clamps the scale into that
     * range and, for layout style 1, raises it to contentScale. Example: a page that is not user
     * scalable and not forced, with initial 1.0, gets range [1.0, 1.0]. With contentScale 1.5 the
     * min stays 1.0 and the scale is clamped to 1.0. It is then raised to 1.5 and clampedToContent
     * is set.
     */
    public static ResolvedScale resolveScale(ZoomScaleResolver.CoreScaleArgs coreArgs, float savedScale, boolean forceUserScalable, float contentScale, boolean forceScalable, float pendingScale) {
        // 强制可缩放时最大缩放比例相对初始比例的倍数
        final float DIV_FACTOR = 2.0F;

        float scale;
        // When forceUserScalable is on, the layout style is 1 and contentScale is known, the
        // passed savedScale is replaced by pendingScale, or by contentScale when pendingScale is
        // 0.
        if(coreArgs.mActiveLayoutStyle == 1 && forceUserScalable && contentScale > 0.0F) {
            if(pendingScale != 0.0D) {
                savedScale = pendingScale;
            } else {
                savedScale = contentScale;
            }
        } else if(!(savedScale > 0.0F)) {
            // Only when no saved scale was passed. A fixed layout takes a positive host zoom
            // first. Otherwise a positive page-restored scale is used, except on a fixed layout
            // whose host zoom is HOST_ZOOM_SCALE_CLEARED.
            boolean fixedLayout = isFixedLayout(coreArgs);
            boolean restoreAllowed = !fixedLayout || coreArgs.mHostZoomScale != ZoomScaleResolver.CoreScaleArgs.HOST_ZOOM_SCALE_CLEARED;
            if(coreArgs.mHostZoomScale > 0.0F && fixedLayout) {
                savedScale = coreArgs.mHostZoomScale;
            } else if(coreArgs.mPageRestoredScale > 0.0F && restoreAllowed) {
                savedScale = coreArgs.mPageRestoredScale;
            } else {
                savedScale = 0.0F;
            }
        }

        // Order of precedence: a positive savedScale, then a nonzero pendingScale, then the
        // initial viewport scale.
        if(savedScale <= 0.0F) {
            if(pendingScale != 0.0D) {
                scale = pendingScale;
            } else {
                scale = coreArgs.mInitialViewportScale;
            }
        } else {
            scale = savedScale;
        }

        assert scale > 0.0F;

        ResolvedScale result = new ResolvedScale();
        result.scale = scale;

        assert coreArgs != null;

        assert coreArgs.mMinimumViewportScale <= coreArgs.mInitialViewportScale;

        assert coreArgs.mInitialViewportScale <= coreArgs.mMaximumViewportScale;

        ScaleRange range = new ScaleRange();
        range.min = coreArgs.mMinimumViewportScale;
        range.max = coreArgs.mMaximumViewportScale;
        // A page that is not user scalable is pinned to its initial scale. Forcing lets it zoom in
        // up to DIV_FACTOR times that scale; for example, initial 0.5 gives range [0.5, 1.0].
        if(!coreArgs.mViewportUserScalable) {
            range.min = coreArgs.mInitialViewportScale;
            range.max = coreArgs.mInitialViewportScale;
            if(forceScalable) {
                range.max = coreArgs.mInitialViewportScale * DIV_FACTOR;
            }
        }

        assert range.min <= range.max;

        // For styles 1 and 4 the min may drop to the scale at which the content width fills the
        // view; for example, min 1.0 and contentScale 0.6 give min 0.6.
        if((coreArgs.mActiveLayoutStyle == 1 || coreArgs.mActiveLayoutStyle == 4) && contentScale > 0.0F) {
            range.min = Math.min(range.min, contentScale);
        }

        // Args whose min lies above max are settled by raising max to min.
        if(range.min > range.max) {
            StringBuilder warning = new StringBuilder("mMinZoom > mMaxZoom!!! ");
            warning.append(range.min);
            warning.append(" > ");
            warning.append(range.max);
            new Exception();
            range.max = range.min;
        }

        result.range = range;

        if(result.scale < result.range.min) {
            result.scale = result.range.min;
        } else if(result.scale > result.range.max) {
            result.scale = result.range.max;
        }

        // For style 1 the result never stays below contentScale, even when that exceeds range.max;
        // clampedToContent records this for applyScale's one-time report.
        if(coreArgs.mActiveLayoutStyle == 1 && result.scale < contentScale) {
            result.scale = contentScale;
            result.clampedToContent = true;
        }

        return result;
    }

    /**
     * Ignores zero, negative and unchanged widths. Returns whether contentScale changed, not
     * whether the divisor did.
     */
    private boolean updateDivisor(int nextDivisor) {
        boolean changed = false;

        if (nextDivisor != divisor && nextDivisor > 0) {
            divisor = nextDivisor;
            changed = updateContentScale();
        }

        return changed;
    }

    /**
     * True only for a user-scalable page whose active layout style is 2 or 4; false for null args.
     */
    private static boolean isFixedLayout(ZoomScaleResolver.CoreScaleArgs coreArgs) {
        boolean fixed = false;

        assert coreArgs != null;

        if(coreArgs != null && coreArgs.mViewportUserScalable && (coreArgs.mActiveLayoutStyle == 4 || coreArgs.mActiveLayoutStyle == 2)) {
            fixed = true;
        }

        return fixed;
    }

    // 根据宽度计算缩放因子
    private boolean updateContentScale() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean contentScaleChanged;
        // Example: view width 1080 and divisor 720 give 1.5. While the divisor is 0, contentScale
        // keeps its value and false is returned.
        if (this.divisor > 0) {
            float newScale = (float)this.webView.getViewWidth() / (float)this.divisor;
            if (FloatUtil.differs(newScale, this.contentScale)) {
                contentScaleChanged = true;
                this.contentScale = newScale;
            } else {
                contentScaleChanged = false;
            }
        } else {
            contentScaleChanged = false;
        }

        return contentScaleChanged;
    }

    /**
     * Read on every call. A value of 1 or 2 fixes the forced state on or off. Only a value of 0
     * lets onViewportChanged take the page's mForceTempScalable.
     */
    static int getPageForceUserScalable() {
        return GlobalSettings.getInstance().getIntValue("PageForceUserScalable");
    }

    /**
     * Must run on the WebView's thread. The first pass uses a copy with host zoom undefined and no
     * restored or saved scale, so computedScale reflects the page args, contentScale, pending
     * scale and forced state alone. The second pass sets minScale and maxScale and drives the
     * listener. The alt-url report is sent at most once until the next onViewportChanged clears
     * statSent.
     */
    private void applyScale() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ResolvedScale result;
        WebView.checkThread();
        ZoomScaleResolver.CoreScaleArgs copy = this.args.getCopy();
        copy.mHostZoomScale = ZoomScaleResolver.CoreScaleArgs.HOST_ZOOM_SCALE_UNDEFINED;
        copy.mPageRestoredScale = 0.0F;
        this.computedScale = resolveScale(copy, 0.0F, this.forceUserScalable, this.contentScale, this.forceScalable.isForced(), this.pendingScale).scale;
        result = resolveScale(this.args, this.savedScale, this.forceUserScalable, this.contentScale, this.forceScalable.isForced(), this.pendingScale);
        this.minScale = result.range.min;
        this.maxScale = result.range.max;
        this.listener.onScaleRangeChanged(this.minScale, this.maxScale);
        this.listener.onScaleChanged(result.scale);
        if(result.clampedToContent && !this.statSent) {
            WebViewStat.getInstance().reportAltUrl(this.webView.getUrl());
            this.statSent = true;
        }
    }

    /**
     * Drops the saved scale and the content scale and width it was taken at. resolveScale then
     * falls back to the host, restored, pending or initial scale.
     */
    private void resetTracking() {
        this.savedScale = 0.0F;
        this.savedContentScale = 0.0F;
        this.lastLayoutWidth = 0;
    }

    public final void reset() {
        this.resetTracking();
    }

    public final void setPendingScale(float scale) {
        this.pendingScale = scale;
    }

    /**
     * Handles a new viewport. It clears the tracking and the report flag, adopts the new args if
     * present, updates the divisor and always reapplies, unlike onViewportArgs, which reapplies
     * only on change.
     */
    public final void onViewportChanged(WebViewCore.CoreMessageData data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        assert data != null;

        this.statSent = false;
        this.resetTracking();

        if (data.scaleArgs != null) {
            this.args = data.scaleArgs;
        }

        // The page's temporary scalable flag wins only when the global setting is 0.
        final int pageForceUserScalable = getPageForceUserScalable();
        if (pageForceUserScalable == 0) {
            this.forceScalable.setForced(this.args.mForceTempScalable);
        }

        this.updateDivisor(data.contentSize.x);
        this.applyScale();
    }

    /**
     * Null or unchanged args are ignored, so the listener is not told the same result again.
     */
    public final void setArgs(ZoomScaleResolver.CoreScaleArgs newArgs) {
        if(newArgs != null && !this.args.equalsTo(newArgs)) {
            this.args = newArgs;
            this.applyScale();
        }
    }

    public final void setForceUserScalable(boolean isForceUserScalable) {
        this.forceUserScalable = isForceUserScalable;
    }

    /**
     * For use when the view width may have changed. Recomputes contentScale and, on layout style
     * 1, may rescale the saved scale. Reapplies and invalidates the view if either changed.
     */
    public final void refreshScale() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean isDivisorChanged = this.updateContentScale();
        int isLayoutChanged = 0;
        if (args.mActiveLayoutStyle == 1) {
            int widthChanged = 0;
            if (this.lastLayoutWidth != this.webView.getViewWidth()) {
                widthChanged = 1;
            }

            int needRescale;
            // Rescales only when the view width moved, forceUserScalable is off, and both the
            // saved scale and the content scale it was saved at lie on the same side of the new
            // contentScale.
            if (widthChanged != 0
                && (!this.forceUserScalable && this.savedScale < this.contentScale
                    && this.savedContentScale < this.contentScale
                    || !this.forceUserScalable && this.savedScale > this.contentScale
                    && this.savedContentScale > this.contentScale)) {
                needRescale = 1;
            } else {
                needRescale = 0;
            }

            if(needRescale != 0) {
                // Keeps the saved zoom in proportion to the new content scale: saved 0.8 at
                // content scale 1.0 with a new content scale of 1.5 gives 1.2. lastLayoutWidth
                // only advances here, so a width change that needs no rescale is compared again on
                // the next call.
                this.savedScale = this.savedScale * this.contentScale / this.savedContentScale;
                this.savedContentScale = this.contentScale;
                this.lastLayoutWidth = this.webView.getViewWidth();
                needRescale = 1;
            }

            isLayoutChanged = needRescale;
        }

        if (isDivisorChanged || isLayoutChanged != 0) {
            applyScale();
            this.webView.invalidate();
        }
    }

    /**
     * Records the given scale together with the current contentScale and view width, the reference
     * that refreshScale compares and rescales against.
     */
    public final void setSavedScale(float scale) {
        this.savedScale = scale;
        this.savedContentScale = this.contentScale;
        this.lastLayoutWidth = this.webView.getViewWidth();
    }

    /**
     * Reapplies only if the content width changed contentScale or the args differ from the current
     * ones; expects contentSize to be present.
     */
    public final void onViewportArgs(WebViewCore.CoreMessageData data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        assert data != null;

        assert data.contentSize != null;

        boolean isDivisorChanged = this.updateDivisor(data.contentSize.x);

        int isArgsChanged = 0;
        if (data.scaleArgs != null && !this.args.equalsTo(data.scaleArgs)) {
            this.args = data.scaleArgs;
            isArgsChanged = 1;
        }

        if (isDivisorChanged || isArgsChanged != 0) {
            applyScale();
        }
    }

    public final boolean isForceScalable() {
        return forceScalable.isForced();
    }

    public final boolean isUserScalable() {
        assert this.args != null;

        return this.args.mViewportUserScalable;
    }

    public final float getInitialScale() {
        assert this.args != null;

        return this.args.mInitialViewportScale;
    }

    /**
     * Turns forcing on only for a page that is neither user scalable nor already forced, and only
     * when the global setting is neither 1 nor 2. Returns true only in that case, after reapplying
     * the scale and updating the zoom controls.
     */
    public final boolean tryForceScalable() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean forced = false;

        assert this.args != null;

        if(!this.forceScalable.isForced() && !this.isUserScalable()) {
            final int pageForceUserScalable = getPageForceUserScalable();
            if (pageForceUserScalable == 1) {
                assert this.forceScalable.isForced();
            } else if (pageForceUserScalable == 2) {
                assert !this.forceScalable.isForced();
            } else {
                this.forceScalable.setForced(true);
                this.applyScale();
                this.webView.updateZoomControls();
                forced = true;
            }
        }

        return forced;
    }


    /**
     * Syncs forcing with global settings 1 and 2; other values keep the current state.
     */
    public final void updateForceScalable() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean wasForced = this.forceScalable.isForced();
        boolean changed = false;
        final int pageForceUserScalable = getPageForceUserScalable();
        if (pageForceUserScalable == 1) {
            this.forceScalable.setForced(true);
        } else if (pageForceUserScalable == 2) {
            this.forceScalable.setForced(false);
        }

        if (wasForced != this.forceScalable.isForced()) {
            changed = true;
        }

        assert this.args != null;

        // Matters only for a page that is not user scalable. Switching forcing off first drops the
        // saved scale so that a zoom taken while forced is not reused.
        if (!this.args.mViewportUserScalable && changed) {
            if (!this.forceScalable.isForced()) {
                resetTracking();
            }

            this.applyScale();
        }

    }

    public final boolean hasFixedLayout() {
        return isFixedLayout(this.args);
    }

    public final float getComputedScale() {
        return this.computedScale;
    }

    public final float getContentScale() {
        return this.contentScale;
    }

    /**
     * Returns 1.3 times the display density, bounded by the last applied range. Density 2.0 gives
     * 2.6; density 3.5 gives 4.55, cut to 4.0 under the default max.
     */
    public final float getClampedScale() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return Math.min(maxScale, Math.max(minScale, 1.3F * density));
    }

    /**
     * Viewport inputs for resolveScale. The no-argument constructor gives range [0.25, 4.0],
     * initial scale 0, not user scalable, host zoom undefined and layout style 1.
     */
    @Jni
    static class CoreScaleArgs {
        public static int ZOOM_OVERVIEW_UNDEFINED = 0;

        public static int ZOOM_OVERVIEW_ON = 1;

        public static int ZOOM_OVERVIEW_OFF = 2;

        /**
         * A host zoom of -1 and one of CLEARED (0) are both ignored as host scales. On a fixed
         * layout, CLEARED also keeps the page-restored scale from being used.
         */
        public static float HOST_ZOOM_SCALE_UNDEFINED = -1.0F;

        public static float HOST_ZOOM_SCALE_CLEARED = 0.0F;

        // 最低比例
        float mMinimumViewportScale;

        // 最高比例
        float mMaximumViewportScale;

        // 初始比例
        float mInitialViewportScale;
        boolean mViewportUserScalable;
        float mPageRestoredScale;
        int mRestoredZoomOverviewStatus;
        float mHostZoomScale;

        // 当前生效的布局类型
        int mActiveLayoutStyle;
        int mSettingLayoutStyle;
        int mStageId;
        boolean mIsUCFitScreen;
        boolean mForceTempScalable;

        CoreScaleArgs() {
            this.mMinimumViewportScale = 0.25F;
            this.mMaximumViewportScale = 4.0F;
            this.mInitialViewportScale = 0.0F;
            this.mViewportUserScalable = false;
            this.mPageRestoredScale = 0.0F;
            this.mRestoredZoomOverviewStatus = ZOOM_OVERVIEW_UNDEFINED;
            this.mHostZoomScale = HOST_ZOOM_SCALE_UNDEFINED;
            this.mActiveLayoutStyle = 1;
            this.mSettingLayoutStyle = 1;
            this.mStageId = 0;
            this.mIsUCFitScreen = false;
            this.mForceTempScalable = false;
        }

        CoreScaleArgs(
            float mMinimumViewportScale, float mMaximumViewportScale, float mInitialViewportScale, boolean mViewportUserScalable, float mPageRestoredScale, int mRestoredZoomOverviewStatus,
            float mHostZoomScale, int mActiveLayoutStyle, int mSettingLayoutStyle, int mStageId, boolean mIsUCFitScreen, boolean mForceTempScalable) {
            this.mMinimumViewportScale = mMinimumViewportScale;
            this.mMaximumViewportScale = mMaximumViewportScale;
            this.mInitialViewportScale = mInitialViewportScale;
            this.mViewportUserScalable = mViewportUserScalable;
            this.mPageRestoredScale = mPageRestoredScale;
            this.mRestoredZoomOverviewStatus = mRestoredZoomOverviewStatus;
            this.mHostZoomScale = mHostZoomScale;
            this.mActiveLayoutStyle = mActiveLayoutStyle;
            this.mSettingLayoutStyle = mSettingLayoutStyle;
            this.mStageId = mStageId;
            this.mIsUCFitScreen = mIsUCFitScreen;
            this.mForceTempScalable = mForceTempScalable;
        }

        /**
         * Compares all twelve fields with ==; false for null.
         */
        boolean equalsTo(ZoomScaleResolver.CoreScaleArgs other) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            boolean equal;
            if(other != null && this.mMinimumViewportScale == other.mMinimumViewportScale && this.mMaximumViewportScale == other.mMaximumViewportScale && this.mInitialViewportScale == other.mInitialViewportScale && this.mViewportUserScalable == other.mViewportUserScalable && this.mPageRestoredScale == other.mPageRestoredScale && this.mRestoredZoomOverviewStatus == other.mRestoredZoomOverviewStatus && this.mHostZoomScale == other.mHostZoomScale && this.mActiveLayoutStyle == other.mActiveLayoutStyle && this.mSettingLayoutStyle == other.mSettingLayoutStyle && this.mStageId == other.mStageId && this.mIsUCFitScreen == other.mIsUCFitScreen && this.mForceTempScalable == other.mForceTempScalable) {
                equal = true;
            } else {
                equal = false;
            }

            return equal;
        }

        /**
         * Copies all twelve fields, so applyScale can change the copy's host and restored scales
         * without touching args.
         */
        ZoomScaleResolver.CoreScaleArgs getCopy() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            ZoomScaleResolver.CoreScaleArgs copy = new ZoomScaleResolver.CoreScaleArgs();
            copy.mMinimumViewportScale = this.mMinimumViewportScale;
            copy.mMaximumViewportScale = this.mMaximumViewportScale;
            copy.mInitialViewportScale = this.mInitialViewportScale;
            copy.mViewportUserScalable = this.mViewportUserScalable;
            copy.mPageRestoredScale = this.mPageRestoredScale;
            copy.mRestoredZoomOverviewStatus = this.mRestoredZoomOverviewStatus;
            copy.mHostZoomScale = this.mHostZoomScale;
            copy.mActiveLayoutStyle = this.mActiveLayoutStyle;
            copy.mSettingLayoutStyle = this.mSettingLayoutStyle;
            copy.mStageId = this.mStageId;
            copy.mIsUCFitScreen = this.mIsUCFitScreen;
            copy.mForceTempScalable = this.mForceTempScalable;
            return copy;
        }
    }

    // 页面强制可缩放状态，未设置时按全局配置初始化
    private static final class ForceScalableState {
        // 是否已初始化
        private boolean initialized;
        private boolean forced;
        final ZoomScaleResolver resolver;

        public ForceScalableState(ZoomScaleResolver resolver) {
            this.resolver = resolver;
            this.initialized = false;
            this.forced = false;
        }

        /**
         * An explicit set marks the state as initialized, so isForced no longer reads the global
         * setting.
         */
        public final void setForced(boolean forced) {
            this.initialized = true;
            this.forced = forced;
        }

        /**
         * On the first read without a prior setForced, forced is true only when the global setting
         * is 1; that value then holds until the next setForced.
         */
        public final boolean isForced() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            if (!this.initialized) {
                final int pageForceUserScalable = ZoomScaleResolver.getPageForceUserScalable();
                if (pageForceUserScalable == 1) {
                    this.forced = true;
                } else {
                    this.forced = false;
                }

                this.initialized = true;
            }

            return this.forced;
        }
    }

    /** Told the scale range and the scale each time the resolver applies new args. */
    interface ZoomScaleCallback {
        void onScaleRangeChanged(float minScale, float maxScale);

        void onScaleChanged(float contentScale);
    }

    /** The scale resolveScale chose, the range it lies in and whether it was raised to fit the content. */
    static final class ResolvedScale {
        float scale;
        ScaleRange range;
        boolean clampedToContent;
    }

    /** The least and greatest scale the page allows. */
    static final class ScaleRange {
        float min;
        float max;
    }
}
