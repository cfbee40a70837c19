package com.alibaba.aliwork.ui.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * Indeterminate progress line: sectionsCount coloured sections, separated by separatorLength,
 * that move along the width. SmoothProgressTicker advances currentOffset each frame.
 */
public final class SmoothProgressDrawable extends Drawable implements Animatable {

    /** Told when a progressive stop has ended and when the drawable starts. */
    public interface Callbacks {
        void onStop();

        void onStart();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Interpolator interpolator;
    private final int sectionsCount;
    private final int separatorLength;
    private final int[] colors;
    private final boolean reversed;
    private final boolean mirrorMode;
    private final boolean progressiveStartActivated;
    private final Drawable backgroundDrawable;
    private final Callbacks callbacks;

    final float speed;
    final float startSpeed;
    final float stopSpeed;
    final float maxOffset;
    final Runnable updater = new SmoothProgressTicker(this);

    float currentOffset;
    float finishingOffset;
    boolean finishing;
    private boolean running;
    private int startSections;
    private int colorIndex;

    public SmoothProgressDrawable(Interpolator interpolator, int sectionsCount, int separatorLength,
            int[] colors, float strokeWidth, float speed, float progressiveStartSpeed,
            float progressiveStopSpeed, boolean reversed, boolean mirrorMode, Callbacks callbacks,
            boolean progressiveStartActivated, Drawable backgroundDrawable, boolean useGradients,
            byte unused) {
        this.interpolator = interpolator;
        this.sectionsCount = Math.max(1, sectionsCount);
        this.separatorLength = separatorLength;
        this.colors = colors;
        this.speed = speed;
        this.startSpeed = progressiveStartSpeed;
        this.stopSpeed = progressiveStopSpeed;
        this.reversed = reversed;
        this.mirrorMode = mirrorMode;
        this.callbacks = callbacks;
        this.progressiveStartActivated = progressiveStartActivated;
        this.backgroundDrawable = backgroundDrawable;
        this.maxOffset = 1f / this.sectionsCount;
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** A background of the colours side by side, drawn as one segmented line. */
    public static Drawable generateBackgroundDrawable(int[] colors, float strokeWidth) {
        return new ShapeDrawable(new SegmentedLineShape(strokeWidth, colors));
    }

    boolean isStarting() {
        return progressiveStartActivated && startSections < sectionsCount;
    }

    /** A section has left the line: the next one takes the next colour. */
    void onOffsetWrapped() {
        colorIndex = (colorIndex + 1) % colors.length;
        if (startSections < sectionsCount) {
            startSections++;
        }
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        finishing = false;
        finishingOffset = 0;
        startSections = 0;
        if (callbacks != null) {
            callbacks.onStart();
        }
        scheduleSelf(updater, SystemClock.uptimeMillis() + 16L);
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        unscheduleSelf(updater);
        if (finishing && callbacks != null) {
            callbacks.onStop();
        }
        finishing = false;
    }

    /** Lets the sections run out of the line before stopping. */
    public void progressiveStop() {
        if (running && !finishing) {
            finishing = true;
            finishingOffset = 0;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(bounds);
            backgroundDrawable.draw(canvas);
        }
        float width = mirrorMode ? bounds.width() / 2f : bounds.width();
        float y = bounds.centerY();
        int shown = isStarting() ? startSections + 1 : sectionsCount;
        for (int i = 0; i < shown; i++) {
            float from = interpolator.getInterpolation(Math.min(1f, (i * maxOffset + currentOffset)));
            float to = interpolator.getInterpolation(Math.min(1f, ((i + 1) * maxOffset + currentOffset)));
            if (finishing && from < finishingOffset) {
                continue;
            }
            float startX = from * width;
            float endX = Math.max(startX, to * width - separatorLength);
            paint.setColor(colors[(colorIndex + i) % colors.length]);
            drawLine(canvas, bounds, width, startX, endX, y);
        }
    }

    private void drawLine(Canvas canvas, Rect bounds, float width, float startX, float endX, float y) {
        if (reversed) {
            canvas.drawLine(bounds.left + width - endX, y, bounds.left + width - startX, y, paint);
        } else {
            canvas.drawLine(bounds.left + startX, y, bounds.left + endX, y, paint);
        }
        if (mirrorMode) {
            canvas.drawLine(bounds.right - startX, y, bounds.right - endX, y, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
