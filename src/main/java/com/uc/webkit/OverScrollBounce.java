/*
 * Makes a WebViewEx bounce when it is pulled past its top. While the page is scrolled to the top
 * and the finger moves down, handleDrag shifts the view's layout by a third of the finger's
 * travel. springBack then snaps the layout back to the saved bounds and plays a
 * SpringBackAnimation. recordTouchY must run at touch-down so the first drag delta is measured
 * from there. savedBounds, pulled and animating hold the state between calls, and
 * SpringBackListener writes animating.
 */
package com.uc.webkit;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.pnf.dex2jar0;

public final class OverScrollBounce {

    private WebViewEx webView = null;
    /**
     * Empty means no pull is in progress; it holds the view's bounds from before the pull.
     */
    private Rect savedBounds = new Rect();
    private boolean pulled = false;

    /* package */boolean animating = false;

    // The dragged distance is divided by this factor before moving the view.
    private static float dragFactor = 3.0f;

    private static int animDuration = 200;
    private float lastTouchY;

    public OverScrollBounce(WebViewEx webView) {
        this.webView = webView;
    }

    private boolean hasSavedBounds() {
        return !savedBounds.isEmpty();
    }

    public final void recordTouchY(MotionEvent event) {
        lastTouchY = event.getY();
    }

    public final boolean isActive() {
        return animating || pulled;
    }

    /** returns 0 if not animating */
    public final int getAnimationOffset() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webView != null && animating) {
            Animation animation = webView.getAnimation();
            if (animation != null && animation instanceof SpringBackAnimation) {
                return ((SpringBackAnimation) animation).getOffsetY();
            }
        }
        return 0;
    }

    public final boolean handleDrag(MotionEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean isRepainted = false;
        if (VideoFullscreenController.isFullscreenReady()) {
            return isRepainted;
        }
        float touchY = event.getY();
        float delta = lastTouchY - touchY;
        // Example: lastTouchY 100 and touchY 130 give delta -30 and yDiff -10, which moves the
        // view down 10 px. The int cast truncates, so moves under 3 px give 0.
        int yDiff = (int) (delta / dragFactor);
        lastTouchY = touchY;
        // A pull only starts when the finger moves down while the page is scrolled to the top.
        // Once pulled, upward moves also shift the view back.
        boolean dragged = webView.getScrollY() == 0 && yDiff < 0;

        if (dragged || pulled) {
            // The first qualifying event only records the starting bounds and moves nothing.
            if (this.savedBounds.isEmpty()) {
                this.savedBounds.set(webView.getLeft(), webView.getTop(),
                        webView.getRight(), webView.getBottom());
                return isRepainted;
            }
            int top = webView.getTop() - yDiff;
            int bottom = webView.getBottom() - yDiff;
            // The view is never moved so that its bottom reaches getMinBottom. If it would, the
            // event is ignored and pulled keeps its earlier value.
            if (bottom > webView.getMinBottom()) {
                webView.layout(webView.getLeft(), top, webView.getRight(),
                        bottom);
                pulled = true;
            }
        }
        // Reports pulled, which can be true from an earlier event even when this event moved
        // nothing.
        isRepainted = pulled;

        return isRepainted;
    }

    public final void springBack() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (hasSavedBounds()) {
            animating = true;
            int y = webView.getTop();
            int savedY = this.savedBounds.top;

            // The animation runs from the current top to the saved top, while the layout below
            // restores the saved bounds at once.
            TranslateAnimation animation = new SpringBackAnimation(y, savedY);
            animation.setAnimationListener(new SpringBackListener(this, (byte) 0));
            animation.setDuration(animDuration);
            webView.startAnimation(animation);
            webView.layout(this.savedBounds.left, this.savedBounds.top,
                    this.savedBounds.right, this.savedBounds.bottom);
            // Clearing the bounds lets the next pull record fresh ones.
            this.savedBounds.setEmpty();
        }

        pulled = false;
    }

    /**
     * Like springBack, but restores the bounds without any animation.
     */
    public final void resetLayout() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (hasSavedBounds()) {
            webView.layout(this.savedBounds.left, this.savedBounds.top,
                    this.savedBounds.right, this.savedBounds.bottom);
            this.savedBounds.setEmpty();
        }
        pulled = false;
    }
}
