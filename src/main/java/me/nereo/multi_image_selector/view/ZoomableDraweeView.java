/*
 * Keeps zoom and pan in one Matrix that onDraw applies to the canvas before the drawee draws.
 * Touch events feed a ScaleGestureDetector for pinches and a GestureDetector for taps, double
 * taps, scrolls and long presses. Every change goes through zoomBy, or through a translation
 * followed by limitTranslation, which shifts the scaled view rectangle back until it leaves no
 * gap. getScale and getTransformedBounds read the same matrix.
 */
package me.nereo.multi_image_selector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee that zooms (pinch, double tap) between 1x and 4x and pans while zoomed. A single tap
 * goes to the click listener, a long press to the long-click listener.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix transform = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * This is kept apart from View's click listener so that a tap is reported only once the
     * detector confirms it is not part of a double tap.
     */
    private View.OnClickListener clickListener;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(ZoomableDraweeView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // When zoomed in, a factor of 1/scale returns to 1x (at 2.5x the factor is 0.4);
                // at 1x the view zooms to 2x around the tap.
                zoomBy(scale > 1f ? 1f / scale : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // GestureDetector's distances run opposite to the finger's movement, so they
                    // are negated to move the image with the finger.
                    transform.postTranslate(-dx, -dy);
                    limitTranslation();
                    invalidate();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public float getScale() {
        float[] values = new float[9];
        transform.getValues(values);
        // Only uniform scales are ever posted, so the X scale equals the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** The image's bounds on screen after zoom and pan. */
    public void getTransformedBounds(RectF outBounds) {
        if (getHierarchy() != null) {
            getHierarchy().getActualImageBounds(outBounds);
        } else {
            outBounds.set(0, 0, getWidth(), getHeight());
        }
        // When no image bounds are known, the whole view is used instead.
        if (outBounds.isEmpty()) {
            outBounds.set(0, 0, getWidth(), getHeight());
        }
        transform.mapRect(outBounds);
    }

    void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The target is clamped to the range 1 to 4: at 3x, a factor of 2 aims at 6x, becomes 4x,
        // and the matrix is scaled by 4/3 around the focus.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        transform.postScale(target / scale, target / scale, focusX, focusY);
        limitTranslation();
        invalidate();
    }

    private void limitTranslation() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        transform.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.left > 0) dx = -bounds.left;
        // At a scale of 1 or more, the mapped rectangle is at least as large as the view, so at
        // most one edge per axis can show a gap.
        if (bounds.right < getWidth()) dx = getWidth() - bounds.right;
        if (bounds.top > 0) dy = -bounds.top;
        if (bounds.bottom < getHeight()) dy = getHeight() - bounds.bottom;
        transform.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector sees every event, even one the scale detector has already handled.
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // restoreToCount undoes the concat, so later drawing on this canvas is not transformed.
        int saveCount = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
