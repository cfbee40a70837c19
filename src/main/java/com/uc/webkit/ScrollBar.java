/*
 * Draws and handles a draggable scroll thumb at the right edge of a WebView. A state field drives
 * it: 0 hidden, 2 shown, 3 being dragged and 4 fading. FadeTask, posted through handler, moves the
 * bar from shown to fading and from fading to hidden. Scroll callbacks and draw place the thumb
 * from the view's scroll offset. A touch on the thumb starts a drag, and the finger position is
 * mapped back to a scroll offset pushed to the view.
 */
package com.uc.webkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;

import com.pnf.dex2jar0;

final class ScrollBar {
    private String label;
    private Drawable background;
    private Drawable thumb;
    /**
     * X of the thumb's left edge, -1 until first placed. It is recomputed whenever the view width
     * differs from lastScroll.
     */
    private int thumbLeft;
    /**
     * Thumb top in view coordinates, with the title bar or visible top included.
     */
    private int thumbOffset;
    /**
     * Content scroll the thumb was last placed for. scrollEnd is thumbOffset plus this value and
     * is used as the canvas y translation when drawing.
     */
    private int scrollOffset;
    private int scrollEnd;
    /**
     * Milliseconds before fading starts: 1000 mid-content and 300 at either end.
     */
    private int fadeDelay;
    /**
     * View width that thumbLeft was last computed from.
     */
    private int lastScroll;
    private RectF trackRect;
    /**
     * When true, dragging scrolls the view. It is set only in the constructor, to true.
     */
    private boolean syncScroll;
    private boolean labelVisible;
    private boolean needsLayout;
    private Paint paint;
    private Handler handler;
    private FadeTask fadeTask;
    WebView view;
    /**
     * Scroll distance needed to show the bar, computed on the first exceedsThreshold call.
     * 0xFFFFFFFF, which is -1, marks it as not yet computed; until then onScroll treats every
     * distance above -1 as exceeding it.
     */
    private static int sScrollThreshold;
    private int thumbWidth;
    private int thumbHeight;
    private static int sDefaultVisibility;
    private int state;
    /**
     * The text size is half of this value and the label baseline is offset by a quarter of it.
     */
    private int labelHeight;

    static {
        ScrollBar.sDefaultVisibility = 1;
        ScrollBar.sScrollThreshold = 0xFFFFFFFF;
    }

    public ScrollBar(Context context, WebView view) {
        super();
        this.labelHeight = 104;
        this.fadeDelay = 1000;
        this.handler = new Handler();
        this.view = view;
        context.getResources();
        UCMobileWebKit kit = UCMobileWebKit.getInstance();
        this.setThumb(kit.getDrawable("scrollbar_drag"));
        this.background = kit.getDrawable("menu_submenu_background_9");
        this.syncScroll = true;
        this.thumbLeft = -1;
        this.trackRect = new RectF();
        this.fadeTask = new FadeTask(this);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        Paint paint = this.paint;
        Paint.Align align = Paint.Align.CENTER;
        paint.setTextAlign(align);
        this.paint.setTextSize(this.labelHeight / 2);
        // The label color is the theme's primary text color.
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        this.paint.setColor(array.getColorStateList(array.getIndex(0)).getDefaultColor());
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        array.recycle();
        this.state = 0;
    }

    private void setThumb(Drawable drawable) {
        this.thumb = drawable;
        this.thumbWidth = this.thumb.getIntrinsicWidth();
        this.thumbHeight = this.thumb.getIntrinsicHeight();
        this.needsLayout = true;
    }

    /**
     * The threshold is computed once from the first caller's values. For example, size 4000 gives
     * 4000*7/8 = 3500, while size 8000 at density 2 gives 8000*2*0.25 = 4000.
     */
    public static boolean exceedsThreshold(float distance, int size, float density) {
        if(ScrollBar.sScrollThreshold == 0xFFFFFFFF) {
            if(size >= 6000) {
                ScrollBar.sScrollThreshold = ((int)(((float)size) * density * 0.25f));
            }
            else {
                ScrollBar.sScrollThreshold = size * 7 / 8;
            }
        }

        if(distance > (((float)ScrollBar.sScrollThreshold))) {
            return true;
        }

        return false;
    }

    /**
     * Entering 0 cancels the fade task and redraws to erase the thumb. Entering 3 cancels it so
     * the thumb stays during a drag. Entering 2 from another state repositions the thumb.
     */
    void setState(int newState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
switch(newState) {
case 4: {
this.view.invalidate();
break;
}
case 0: {
this.handler.removeCallbacks(this.fadeTask);
this.view.invalidate();
break;
}
case 3: {
this.handler.removeCallbacks(this.fadeTask);
break;
}
case 2: {
if(this.state != 2) {
this.updatePosition();
}

break;
}
}
this.state = newState;
}

/**
 * Maps content scroll to the thumb top as scrollY*(viewHeight - visibleTop - thumbHeight)/range +
 * visibleTop. For example, scrollY 500, range 1000, viewHeight 900, visibleTop 100 and a 100 px
 * thumb give 500*700/1000 + 100 = 450. If the range is not positive, a changed scrollY returns
 * before the bounds are refreshed.
 */
private void updateThumb(int scrollY) {
dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(scrollY != this.scrollOffset) {
int viewHeight = this.view.getViewHeight();
int visibleTop = this.view.getVisibleTop();
int range = this.computeScrollRange();
int th = this.thumbHeight;
if(range == 0) {
return;
}

if(range < 0) {
return;
}

if(range > 0) {
this.thumbOffset = scrollY * (viewHeight - visibleTop - th) / range;
}

this.thumbOffset += visibleTop;
this.scrollEnd = this.thumbOffset + scrollY;
this.scrollOffset = scrollY;
// At the top (0) or the bottom (range), the bar fades after 300 ms; elsewhere it waits 1000 ms.
if(this.scrollOffset > 0 && this.scrollOffset < range) {
if(this.fadeDelay != 1000) {
this.fadeDelay = 1000;
}
}
else if(this.fadeDelay != 300) {
this.fadeDelay = 300;
}
}

this.updatePosition();
}

private void updatePosition() {
dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(this.thumbLeft == -1 || this.lastScroll != this.view.getViewWidth()) {
    int viewWidth = this.view.getViewWidth();
    this.thumbLeft = viewWidth - this.thumbWidth;
    this.lastScroll = viewWidth;
}

// Bounds sit at y 0 because draw applies the vertical placement by translating the canvas. The
// alpha goes back to 208 because the fade lowers it.
this.thumb.setBounds(this.thumbLeft, 0, this.thumbLeft + this.thumbWidth, this.thumbHeight);
this.thumb.setAlpha(208);
}

private int computeScrollRange() {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
// Scrollable distance in pixels. For example, content 2000 at scale 1.5 with a 1000 view and a 100
// title bar gives 3000 - 1000 + 100 = 2100.
return (((int)(((float)this.view.getContentHeight()) * this.view.getScale()))) - this.view.getViewHeight() + this.view.getTitleBarHeight();
}

public int getState() {
return this.state;
}

public void onScroll(float distance) {
dex2jar0.b(dex2jar0.a() ? 1 : 0);
// A pending layout, left by a new thumb drawable or by a fade narrowing the bounds, is applied
// first. A large enough scroll then shows the bar unless it is being dragged.
if(this.needsLayout) {
this.updatePosition();
this.needsLayout = false;
}

if((distance > (((float)ScrollBar.sScrollThreshold))) && this.state != 3) {
this.setState(2);
}
}

public void onScrollChanged(int scrollY) {
dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(this.state == 0) {
return;
}

this.updateThumb(scrollY);
// Scrolling postpones the fade, and draw reposts the fade task once the scroll position stops
// changing.
this.handler.removeCallbacks(this.fadeTask);
}

public void draw(Canvas canvas) {
dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(this.state == 0) {
return;
}

// The fade task is posted only while the view's scroll matches the last placed position and no
// drag is underway. Otherwise it is removed so the bar stays up during motion.
if(this.scrollOffset == this.view.getScrollY() && this.state != 3) {
this.handler.postDelayed(this.fadeTask, (((long)this.fadeDelay)));
}
else {
this.handler.removeCallbacks(this.fadeTask);
}

this.updateThumb(this.view.getScrollY());
int top = this.scrollEnd;
int viewWidth = this.view.getViewWidth();
FadeTask task = this.fadeTask;
int alpha = -1;
// While fading, the drawable alpha stays full until alpha drops below 104, then becomes 2*alpha.
// The thumb also slides right as its visible width shrinks, so alpha 104 shows half the width.
// needsLayout lets the next onScroll restore the full bounds.
if(this.state == 4) {
    alpha = task.getAlpha();
    if(alpha < 104) {
        this.thumb.setAlpha(alpha * 2);
    }

    int visibleWidth = this.thumbWidth * alpha / 208;
    this.thumb.setBounds(viewWidth - visibleWidth, 0, viewWidth, this.thumbHeight);
    this.needsLayout = true;
}

// Translating by scrollX keeps the thumb at the visible right edge, and scrollEnd places it
// vertically. The translation is undone before the label is drawn.
canvas.translate((((float)this.view.getScrollX())), (((float)top)));
this.thumb.draw(canvas);
canvas.translate((((float)(-this.view.getScrollX()))), (((float)(-top))));
if(this.state == 3 && this.labelVisible) {
    this.background.draw(canvas);
    Paint paint = this.paint;
    float descent = paint.descent();
    RectF trackRect = this.trackRect;
    String label = this.label;
    float centerX = (int) (trackRect.left + trackRect.right) / 2;
    float bottom = trackRect.bottom;
    // The label is centred horizontally in trackRect. Its baseline sits a quarter of labelHeight
    // below the rect's vertical centre, less the font descent.
    canvas.drawText(label, centerX, (int) (trackRect.top + bottom) / 2 + this.labelHeight / 4 - descent, paint);
    return;
}
if(this.state != 4) {
    return;
}

// Once fully faded the bar hides; otherwise invalidating draws the next fade frame.
if(alpha == 0) {
    this.setState(0);
    return;
}

this.view.invalidate();
}

/**
 * Returns true only for events the bar takes: a down on the thumb, an up ending a drag, or a move
 * during a drag. A hidden bar takes none.
 */
public boolean onTouchEvent(MotionEvent event) {
dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if(this.state != 0) {
        if(event.getAction() == 0) {
            boolean hit = event.getY() >= (((float)this.thumbOffset)) && event.getY() <= (((float)(this.thumbOffset + this.thumbHeight)))
                    && event.getX() > (((float)this.thumbLeft)) && event.getX() < (((float)(this.thumbLeft + this.thumbWidth)));
            if(!hit) {
                return false;
            }

            this.setState(3);
            // Cancel the touch the web view has already seen
            MotionEvent obtain = MotionEvent.obtain(0, 0, 3, 0f, 0f, 0);
            this.view.onTouchEvent(obtain);
            obtain.recycle();
            return true;
        }
        if(event.getAction() == 1) {
            if(this.state != 3) {
                return false;
            }

            // Ending a drag returns the bar to shown and restarts the fade timer.
            this.setState(2);
            Handler handler = this.handler;
            handler.removeCallbacks(this.fadeTask);
            handler.postDelayed(this.fadeTask, (((long)this.fadeDelay)));
            this.view.setDragging(false);
            return true;
        }
        if(event.getAction() == 2 && this.state == 3) {
            int viewheight = this.view.getViewHeight();
            int titlebarheight = this.view.getTitleBarHeight();
            int scrollrange = this.computeScrollRange();
            int thumbheight = this.thumbHeight;
            // Centres the thumb on the finger with a 10 px offset, clamped between the title bar
            // and the view bottom. For example, y 300 with a 100 px thumb gives 260.
            int thumboffset2 = (int)event.getY() - thumbheight / 2 + 10;
            if(thumboffset2 >= titlebarheight) {
                if(thumboffset2 + thumbheight > viewheight) {
                    thumboffset2 = viewheight - thumbheight;
                }
            } else {
                thumboffset2 = titlebarheight;
            }

            int trackLength = viewheight - titlebarheight - thumbheight;
            // Guards the division below when the track has no length.
            if(trackLength == 0) {
                return true;
            }

            this.thumbOffset = thumboffset2;
            // Reverses updateThumb's mapping. For example, range 2100, title bar 100, thumb top
            // 450 and track length 800 give a scroll of 2100*350/800 = 918 after integer division.
            this.scrollEnd = this.thumbOffset + scrollrange * (this.thumbOffset - titlebarheight) / trackLength;
            this.scrollOffset = this.scrollEnd - this.thumbOffset;
            if(this.syncScroll) {
                this.view.setDragging(true);
                this.view.scrollTo((this.view.getScrollX()), this.scrollOffset);
            }

            return true;
        }
    }
    return false;
}

/**
 * Forces the shown state and restarts the fade timer, as a finger lift would.
 */
public void cancelDrag() {
this.setState(2);
this.handler.removeCallbacks(this.fadeTask);
this.handler.postDelayed(this.fadeTask, (((long)this.fadeDelay)));
}

public boolean isVisible() {
if(this.state == 0) {
return false;
}

return true;
}

public void refresh() {
dex2jar0.b(dex2jar0.a() ? 1 : 0);
// Reloading the thumb drawable also marks the layout as pending for the next scroll.
this.setThumb(UCMobileWebKit.getInstance().getDrawable("scrollbar_drag"));
}
}
