/*
 * Hosts the video view inside the WebView and keeps its position, size and show state in step with
 * the owning VideoViewWrapper. Outside fullscreen, for dynamically positioned content, it maps the
 * video's layer position to content coordinates, scales it by the WebView zoom and adds the scroll
 * offsets it is given. In fullscreen it follows the WebView scroll instead, with width and height
 * of -1, Android's MATCH_PARENT. It caches the last AbsoluteLayout params it receives and edits
 * them in place, so each reposition depends on an earlier setLayoutParams call.
 */
package com.uc.mediaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.uc.media.interfaces.IVideoView;
import com.uc.webkit.LifecycleRegistry;
import com.uc.webkit.ScrollListener;
import com.uc.webkit.WebView;
import com.uc.webkit.WebViewEx;

public final class VideoContainerLayout extends FrameLayout implements View.OnTouchListener, ScrollListener {

    final VideoViewWrapper owner;

    /**
     * Last layer position in content units and its pixel values after scaling, cached between
     * updateLayerPosition calls.
     */
    private float layerX = 0.0f;
    private float layerY = 0.0f;
    private float scale = 0.0f;
    private int scaledX = 0;
    private int scaledY = 0;
    private int scaledWidth = 0;
    private int scaledHeight = 0;

    /**
     * Scratch point passed to nativeLayerPositionToContent and read back after the call.
     */
    private Point layerPoint = new Point();

    private AbsoluteLayout.LayoutParams layoutParams;

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Consumes touches only in fullscreen; returning false otherwise leaves them to normal
        // handling.
        return owner.fullscreen;
    }

    VideoContainerLayout(VideoViewWrapper ctrl, Context context) {
        super(context);
        owner = ctrl;
        setOnTouchListener(this);
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(true);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        // Only AbsoluteLayout params are cached; params of another type leave the earlier cached
        // value in place.
        if (params instanceof AbsoluteLayout.LayoutParams) {
            layoutParams = (AbsoluteLayout.LayoutParams) params;
        }
        // In fullscreen the passed params are ignored, and the cached ones are pinned to the
        // WebView scroll origin at full size.
        if (layoutParams != null && owner.fullscreen) {
            WebViewEx webView = (WebViewEx)(owner.webViewCore.getWebView());
            if (webView != null) {
                updateLayoutParams(webView.getScrollX(), webView.getScrollY(), -1, -1);
            }
        } else {
            super.setLayoutParams(params);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Applies the current visibility state to the surface and notifies the video view.
     */
    final void syncVideoState() {
        // First apply the change of visible/invisible state to the webviewcore.
        if (owner.surface != null) {
            // An active LifecycleRegistry collapses the surface to 2x1 at the origin even when
            // playback is otherwise allowed.
            if (owner.isPlaybackAllowed() && !LifecycleRegistry.isActive()) {
                owner.webViewCore.updateSurface(owner.surface, owner.viewInfo.x, owner.viewInfo.y,
                        owner.viewInfo.width, owner.viewInfo.height);
            } else if (!owner.hidden) {
                // Shrink the surface, except when the view is forced hidden
                owner.webViewCore.updateSurface(owner.surface, 0, 0, 2, 1);
            }
        }

        // Checks run in order, so allowed playback wins over fullscreen; if none match, for
        // example enabled false while every other flag is visible, no state is sent.
        if (owner.videoView != null) {
            if (owner.isPlaybackAllowed()) {
                owner.videoView.onVideoViewChange(IVideoView.VideoViewState.S_SHOW_NORMAL);
            } else if (owner.fullscreen) {
                owner.videoView.onVideoViewChange(IVideoView.VideoViewState.S_SHOW_MINI);
            } else if (!owner.webViewVisible || !owner.videoVisible || owner.hidden) {
                owner.videoView.onVideoViewChange(IVideoView.VideoViewState.S_SHOW_HIDE);
            }
        }
    }

    final void attachScrollListener() {
        if (owner.fullscreen) {
            WebViewEx webView = (WebViewEx)(owner.webViewCore.getWebView());
            webView.setScrollListener(this);
            updateLayoutParams(webView.getScrollX(), webView.getScrollY(), -1, -1);
        }
    }

    @Override
    public final void onScroll(int curX, int curY) {
        if (owner.fullscreen) {
            updateLayoutParams(curX, curY, -1, -1);
        }
    }

    /**
     * Returns true on every path. When playback is not allowed the layout collapses to 2x1 at the
     * origin; otherwise the layer position becomes on-screen pixels shifted by ncsx, ncsy and
     * propTop.
     */
    public final boolean updateLayerPosition(final int ncsx, final int ncsy, final int propTop) {
        if (!owner.fullscreen && owner.viewInfo.isDynamicContentPosition) {
            int x;
            int y;
            int width;
            int height;
            if (!owner.isPlaybackAllowed()) {
                x = 0;
                y = 0;
                width = 2;
                height = 1;
            } else {
                boolean ncsChanged = false;
                // If is dynamic content position, layer properties just calculated.
                owner.webViewCore.getWebView();
                WebView layerWebView = owner.webViewCore.getWebView();
                if (layerWebView != null && owner.viewInfo.isDynamicContentPosition && owner.viewInfo.layerId >= 0) {
                    layerPoint.x = owner.viewInfo.layerPosX;
                    layerPoint.y = owner.viewInfo.layerPosY;
                    // If the mapping fails, the cached values stay as they were and the method
                    // returns without moving the view.
                    if (layerWebView.nativeLayerPositionToContent(owner.viewInfo.layerId, layerPoint)) {
                        float s = layerWebView.getScale();
                        // Scroll is in screen pixels, so it is divided by scale first: with
                        // layerPoint.x 300, scrollX 200 and scale 2, layerX is 300 - 100 = 200 and
                        // scaledX is 400.
                        layerX = layerPoint.x - layerWebView.getScrollX() / s;
                        // The title bar height is removed from the scroll and the content top
                        // offset added before converting to content units.
                        layerY = layerPoint.y - (layerWebView.getScrollY() - layerWebView.getTitleBarHeight()
                                + layerWebView.getContentTopOffset()) / s;
                        scale = layerWebView.getScale();
                        scaledX = Math.round(scale * layerX);
                        scaledY = Math.round(scale * layerY);
                        scaledWidth = Math.round(scale * owner.viewInfo.width);
                        scaledHeight = Math.round(scale * owner.viewInfo.height);
                        ncsChanged = true;
                    }
                }
                if (!ncsChanged) {
                    return true;
                }
                x = scaledX + ncsx;
                y = scaledY + ncsy + propTop;
                width = scaledWidth;
                height = scaledHeight;
            }
            // The offset calls move the view by the difference at once, without waiting for the
            // next layout pass.
            if (updateLayoutParams(x, y, width, height)) {
                offsetLeftAndRight(x - getLeft());
                offsetTopAndBottom(y - getTop());
            }
        }
        return true;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (owner.videoView!=null) {
            owner.videoView.onVideoViewChange(IVideoView.VideoViewState.S_SIZE_CHANGE);
        }
    }

    /**
     * Writes the four values into the cached params and reapplies them only when one differs,
     * returning whether it did. Without cached params it does nothing and returns false. Calling
     * super skips this class's fullscreen handling in setLayoutParams.
     */
    private boolean updateLayoutParams(int x, int y, int w, int h) {
        boolean changed = false;
        if (layoutParams == null) {
            return changed;
        }
        if (layoutParams.x!=x || layoutParams.y!=y || layoutParams.width!=w || layoutParams.height!=h) {
            changed = true;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.width = w;
            layoutParams.height = h;
            super.setLayoutParams(layoutParams);
        }
        return changed;
    }

    /**
     * Any case it cannot compare counts as changed: no cached params, fullscreen, no dynamic
     * position, no WebView, or a layer id that differs or is negative. The y check allows 1 pixel:
     * cached y 101 against a computed 100 reports no change.
     */
    final boolean hasLayerChanged(IVideoView.ViewInfo viewInfo) {
        boolean changed = false;
        WebView webView = owner.webViewCore.getWebView();
        if (layoutParams == null) {
            changed = true;
            return changed;
        }
        if (viewInfo.isDynamicContentPosition && !owner.fullscreen && webView!=null) {
            if ( (viewInfo.layerId == owner.viewInfo.layerId) && (viewInfo.layerId >= 0) ) {
                layerPoint.x = viewInfo.layerPosX;
                layerPoint.y = viewInfo.layerPosY;
                webView.nativeLayerPositionToContent(viewInfo.layerId, layerPoint);

                float s = webView.getScale();
                int x = Math.round(layerPoint.x * s);
                int y = Math.round(layerPoint.y * s) + webView.getTitleBarHeight();
                int width = Math.round(viewInfo.width * s);
                int height = Math.round(viewInfo.height * s);

                changed = (layoutParams.x != x) || (Math.abs(layoutParams.y - y) > 1)|| (layoutParams.width != width)
                            || (layoutParams.height != height);
                return changed;
            }
            changed = true;
            return changed;
        }
        changed = true;
        return changed;
    }

    /**
     * Asks the WebView to restore its video view, then reapplies surface size and show state.
     */
    final void rebindWebView() {
        WebViewEx webViewEx = (WebViewEx)owner.webViewCore.getWebView();
        webViewEx.restoreVideoView();
        this.syncVideoState();
    }
}
