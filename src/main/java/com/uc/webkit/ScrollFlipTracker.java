/*
 * Decides, move by move, whether a touch drag on the web view is treated as a page flip or left to
 * normal scrolling. start records the touch and scroll origin, updatePosition feeds the latest
 * finger position, and onScrollMoved classifies the diagonal direction, checks edge and scroll
 * conditions on the web view, and compares the move's angle with slopes from FlipTable. Distances
 * are converted to millimetres with the display dpi, and the direction is a static field shared by
 * every instance.
 */
package com.uc.webkit;

import android.util.DisplayMetrics;

public final class ScrollFlipTracker {
    /**
     * Slopes are tangents, so a move passes when its vertical part is below slope times its
     * horizontal part: about 0.19, 0.51 and 1.0 allow up to 11, 27 and 45 degrees from horizontal.
     */
    private static final float MIN_SLOPE = tanDegrees(11.0f);
    static final float MID_SLOPE = tanDegrees(27.0f);
    static final float MAX_SLOPE = tanDegrees(45.0f);
    // 1: right-down, 2: left-up, 3: left-down, 4: right-up, 0: none
    static int direction;
    private WebViewEx webView;
    private DisplayMetrics displayMetrics;
    private int curX;
    private int curY;
    private int prevX;
    private int prevY;
    private float deltaXCm;
    private float deltaYCm;
    private float deltaX;
    private float deltaY;
    private long startTime;
    private long lastTime;
    private int moveCount;
    private boolean pristine;
    private int startX;
    private int startY;
    private int startScrollX;
    private int startScrollY;
    private int scrollDeltaX;
    private int maxScrollDeltaY;
    private FlipTable flipTable;
    float flipSlopeX;
    float flipSlopeY;

    public ScrollFlipTracker(WebViewEx webView) {
        this.webView = null;
        this.displayMetrics = null;
        this.curX = 0;
        this.curY = 0;
        this.prevX = 0;
        this.prevY = 0;
        this.deltaXCm = 0.0F;
        this.deltaYCm = 0.0F;
        this.deltaX = 0.0F;
        this.deltaY = 0.0F;
        this.startTime = 0L;
        this.lastTime = 0L;
        this.moveCount = 0;
        this.pristine = false;
        this.startX = 0;
        this.startY = 0;
        this.startScrollX = 0;
        this.startScrollY = 0;
        this.scrollDeltaX = 0;
        this.maxScrollDeltaY = 0;
        this.flipTable = null;
        this.flipSlopeX = MID_SLOPE;
        this.flipSlopeY = MID_SLOPE;
        this.webView = webView;
        this.displayMetrics = this.webView.getContext().getResources().getDisplayMetrics();
        this.flipTable = new FlipTable(this);
    }

    static float tanDegrees(double degrees) {
        return (float)Math.tan(Math.toRadians(degrees));
    }

    private float pxToCmX(float px) {
        // Falls back to 320 dpi when metrics are missing; e.g. 320 px gives 25.4 mm.
        return pxToCm(px, this.displayMetrics != null ? (double)this.displayMetrics.xdpi : (double)320.0F);
    }

    private float pxToCmY(float px) {
        return pxToCm(px, this.displayMetrics != null ? (double)this.displayMetrics.ydpi : (double)320.0F);
    }

    // Converts a pixel distance to millimetres for the given dpi.
    private static float pxToCm(float px, double dpi) {
        // A zero dpi would divide by zero, so it also takes 320.
        if (dpi == 0.0D) {
            dpi = 320.0D;
        }

        return (float)((double)Math.abs(px) / dpi * 2.54D * 10.0D);
    }

    public final void start(int x, int y, int scrollX, int scrollY) {
        this.moveCount = 0;
        this.startTime = System.currentTimeMillis();
        this.lastTime = this.startTime;
        this.startX = x;
        this.startY = y;
        this.startScrollX = scrollX;
        this.startScrollY = scrollY;
        this.prevX = this.curX = x;
        this.prevY = this.curY = y;
        this.scrollDeltaX = 0;
        this.maxScrollDeltaY = 0;
        direction = 0;
        // Marks the next move as the gesture's first, so the initial slopes apply to it.
        this.pristine = true;
    }

    public final void updatePosition(int x, int y) {
        this.prevX = this.curX;
        this.prevY = this.curY;
        this.curX = x;
        this.curY = y;
    }

    private double screenWidth() {
        return this.displayMetrics != null ? (double)this.displayMetrics.widthPixels : (double)720.0F;
    }

    private boolean isNearEdge() {
        // Distance from the touch start to the nearer side; e.g. width 720 and start 700 give 20
        // px, about 1.6 mm at 320 dpi, which is under 5 mm and so counts as near.
        float distance = (float)Math.min(Math.abs(this.startX), this.screenWidth() - (double)this.startX);
        return this.pxToCmX(distance) < 5.0F;
    }

    public final void onScrollMoved(int dx, int dy) {
        ++this.moveCount;
        // These hold the single move's dx and dy in unsigned millimetres, while deltaX and deltaY
        // below are signed offsets from the start, using the position from the last updatePosition
        // call.
        this.deltaXCm = this.pxToCmX((float)dx);
        this.deltaYCm = this.pxToCmY((float)dy);
        // Keeps the largest vertical scroll seen since start, so scrolling back does not lower it.
        int scrolledY = Math.abs(this.webView.getScrollY() - this.startScrollY);
        if (scrolledY > this.maxScrollDeltaY) {
            this.maxScrollDeltaY = scrolledY;
        }

        this.scrollDeltaX = this.webView.getScrollX() - this.startScrollX;
        this.deltaX = (float)(this.curX - this.startX);
        this.deltaY = (float)(this.curY - this.startY);
        // A move with a zero x or y offset leaves the previous direction unchanged.
        if (this.deltaX > 0.0F && this.deltaY > 0.0F) {
            direction = 1;
        } else if (this.deltaX < 0.0F && this.deltaY < 0.0F) {
            direction = 2;
        } else if (this.deltaX < 0.0F && this.deltaY > 0.0F) {
            direction = 3;
        } else if (this.deltaX > 0.0F && this.deltaY < 0.0F) {
            direction = 4;
        }

        // The finger moves toward an end the page cannot scroll past: right at scroll x 0, or left
        // at the maximum scroll x.
        boolean atLeftEdge = this.deltaX > 0.0F && this.webView.getScrollX() == 0;
        boolean atRightEdge = this.deltaX < 0.0F && this.webView.getScrollX() == this.webView.getMaxScrollX();
        boolean atEdge = atLeftEdge || atRightEdge;
        // E.g. on a 720 px screen, more than 72 px of horizontal scroll or more than 2 mm of
        // vertical scroll rules out a flip.
        boolean scrolledFar = (double)Math.abs(this.scrollDeltaX) > this.screenWidth() / 10.0D || this.pxToCmY(this.maxScrollDeltaY) > 2.0F;
        boolean blocked;
        // A flip is only possible at the page edge without much prior scrolling.
        if (atEdge && !scrolledFar && this.webView.flipController.canFlip() && !this.webView.isFlipSuppressed() && !this.webView.isFlipLocked() && (!this.webView.flipGuardEnabled || !this.webView.flipGuardActive) && !this.webView.flipPanel.isShowing()) {
            blocked = false;
        } else {
            blocked = true;
        }

        float offsetSlope;
        float deltaSlope;
        if (this.pristine) {
            // On the first move, a single delta between 100 and 500 mm that starts near the edge
            // uses the strictest 11-degree slope, and a larger one uses the 27-degree slope.
            boolean moderate = this.deltaXCm > 100.0F && this.deltaXCm < 500.0F;
            if (this.isNearEdge() && moderate) {
                offsetSlope = MIN_SLOPE;
                deltaSlope = MIN_SLOPE;
            } else {
                boolean large = this.deltaXCm > 500.0F;
                if (this.isNearEdge() && large) {
                    offsetSlope = MID_SLOPE;
                    deltaSlope = MID_SLOPE;
                } else {
                    offsetSlope = this.flipTable.currentParams().initialOffsetSlope;
                    deltaSlope = this.flipTable.currentParams().initialDeltaSlope;
                }
            }
        } else {
            offsetSlope = this.flipTable.currentParams().offsetSlope;
            deltaSlope = this.flipTable.currentParams().deltaSlope;
        }

        // Both the offset since start and the latest move must be flat enough; e.g. with slope
        // 1.0, a first move of 30 px across and 10 px down passes.
        boolean offsetMatched = offsetSlope * this.pxToCmX(this.deltaX) > this.pxToCmY(this.deltaY);
        boolean deltaMatched = deltaSlope * this.deltaXCm > this.deltaYCm;
        boolean flipping = !blocked && offsetMatched && deltaMatched;
        // Scroll handling is turned off only while the move counts as a flip.
        this.webView.setScrollHandling(!flipping);
        // Stays pristine only while the finger is back at its start point, so the next move again
        // uses the initial slopes.
        this.pristine = Math.abs(this.deltaX) + Math.abs(this.deltaY) == 0.0F;
    }
}
