/*
 * A SeekBar laid on its side so that progress runs from bottom to top. Width and height are
 * swapped when measuring and on size changes, and the canvas is rotated before the standard
 * drawing. The parent class therefore lays out an ordinary horizontal bar that shows up vertical.
 */
package com.taobao.ma.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating a quarter turn counterclockwise and shifting by the height puts the start of
        // the horizontal bar at the bottom edge.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        synchronized (this) {
            // The specs are passed in swapped order, and the measured result is swapped back.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Touch Y maps to progress measured from the bottom: with max 100 and height 400,
                // a Y of 100 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Pushing the current size through the swapped onSizeChanged makes the parent redo its
        // layout with rotated dimensions after each update.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
