/*
 * Animates by redrawing itself. While running, each draw works out an angle from the time since
 * start and then asks for another frame, so the spinner turns for as long as it keeps being drawn.
 * Fresco's progress level drives start and stop, and once stopped the spin bitmap is drawn upright
 * on its next draw.
 */
package me.nereo.multi_image_selector.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A loading spinner: the spin bitmap turning once a second in the middle of the bounds, over an
 * optional background bitmap fitted into the bounds.
 */
public class RotatingImageDrawable extends Drawable implements Animatable {
    private static final long TURN_MILLIS = 1000;
    private final Bitmap spin;
    private final Bitmap background;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;
    private long startTime;

    public RotatingImageDrawable(Bitmap spin) {
        this(spin, null);
    }

    public RotatingImageDrawable(Bitmap spin, Bitmap background) {
        this.spin = spin;
        this.background = background;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (background != null && !bounds.isEmpty()) {
            // The background is fitted by the smaller ratio: 300x300 bounds and a 600x200
            // background give min(0.5, 1.5) = 0.5, so it is drawn at 300x100 in the centre.
            float scale = Math.min(bounds.width() / (float) background.getWidth(), bounds.height() / (float) background.getHeight());
            int w = Math.round(background.getWidth() * scale);
            int h = Math.round(background.getHeight() * scale);
            canvas.drawBitmap(background, null, new Rect(bounds.centerX() - w / 2, bounds.centerY() - h / 2,
                    bounds.centerX() + w / 2, bounds.centerY() + h / 2), paint);
        }
        if (spin != null) {
            // The angle comes from the position within the current turn: 1250 ms after start
            // leaves 250 ms, and 250 * 360 / 1000 gives 90 degrees.
            float degrees = running ? (SystemClock.uptimeMillis() - startTime) % TURN_MILLIS * 360f / TURN_MILLIS : 0;
            // save and restore keep the rotation from affecting anything drawn after the spinner.
            canvas.save();
            canvas.rotate(degrees, bounds.centerX(), bounds.centerY());
            canvas.drawBitmap(spin, bounds.centerX() - spin.getWidth() / 2f, bounds.centerY() - spin.getHeight() / 2f, paint);
            canvas.restore();
            if (running) {
                // Asking for a redraw from inside draw is what keeps the animation going; no timer
                // is used.
                invalidateSelf();
            }
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            // A start while already running keeps the old start time, so repeated level changes do
            // not jerk the angle back.
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Fresco sets the progress as the level while loading: keep turning until it is done.
        if (level > 0 && level < 10000) {
            start();
        } else {
            stop();
        }
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
