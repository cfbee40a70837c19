/*
 * Draws one bitmap, centred in the drawable's bounds, at a size chosen on each draw. When fromRect
 * is non-empty it uses the cover size computeBounds gives for fromRect; otherwise it uses the
 * largest size that fits the bounds. The opacity set in the constructor stays until setAlpha
 * replaces it.
 */
package me.nereo.multi_image_selector.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The image shown while the full image loads: the thumbnail, centred at the size it had on the
 * calling screen (fromRect), or fitted into the bounds when it has none. A placeholder that is not
 * the real thumbnail (loaded false) is drawn at half opacity.
 */
public class PlaceholderDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Rect fromRect;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PlaceholderDrawable(Bitmap bitmap, Rect fromRect, boolean loaded) {
        this.bitmap = bitmap;
        this.fromRect = fromRect;
        paint.setAlpha(loaded ? 255 : 128);
    }

    /**
     * The rectangle (origin 0,0) the bitmap takes when it covers rect keeping its aspect ratio; rect
     * itself when there is no bitmap.
     */
    public static Rect computeBounds(Rect rect, Bitmap bitmap) {
        // A missing or zero-sized bitmap gives no aspect ratio, so the rectangle's own size is
        // returned.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return new Rect(0, 0, rect.width(), rect.height());
        }
        // The larger ratio makes the result cover rect on both axes: a 100x100 rect and a 200x100
        // bitmap give max(0.5, 1) = 1, so the result is 200x100.
        float scale = Math.max(rect.width() / (float) bitmap.getWidth(), rect.height() / (float) bitmap.getHeight());
        return new Rect(0, 0, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bitmap == null || bounds.isEmpty()) {
            return;
        }
        Rect size;
        if (fromRect != null && !fromRect.isEmpty()) {
            size = computeBounds(fromRect, bitmap);
        } else {
            // The smaller ratio makes the bitmap fit: 400x800 bounds and a 200x100 bitmap give
            // min(2, 8) = 2, so the size is 400x200.
            float scale = Math.min(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
            size = new Rect(0, 0, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
        }
        // This centres the chosen size in the bounds; in the example above, the image spans from
        // 300 at the top to 500 at the bottom.
        size.offsetTo(bounds.centerX() - size.width() / 2, bounds.centerY() - size.height() / 2);
        canvas.drawBitmap(bitmap, null, size, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // This replaces the half or full opacity chosen in the constructor.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
