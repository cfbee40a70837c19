/*
 * Draws a spinning loading bitmap, stretched to the view's size, with text centred over it. Each
 * onDraw advances the rotation by 10 degrees and calls postInvalidate, so the view keeps redrawing
 * while it is visible. When progress is zero or below only loadingText is drawn; otherwise
 * primaryText and secondaryText are drawn side by side.
 */
package com.uc.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.uc.webkit.UCMobileWebKit;

/**
 * Loading view
 */
public final class LoadingView extends View {

    private Paint primaryPaint;
    private Paint secondaryPaint;
    private String loadingText = "";
    /**
     * A value of zero or below selects the single loadingText layout in onDraw.
     */
    private float progress = -1.0f;
    private String primaryText;
    private String secondaryText;
    private Rect textBounds;
    /**
     * Angle in degrees, advanced before each frame and kept within 0 to 359.
     */
    private float rotation = 10.0f;
    private Matrix matrix;
    private Bitmap loadingBitmap;
    private Paint bitmapPaint;

    public LoadingView(Context context) {
        super(context);

        primaryPaint = new Paint();
        primaryPaint.setColor(Color.BLACK);
        primaryPaint.setTextSize(15);
        primaryPaint.setAntiAlias(true);

        textBounds = new Rect();

        secondaryPaint = new Paint();
        secondaryPaint.setColor(Color.BLACK);
        secondaryPaint.setTextSize(15);
        secondaryPaint.setAntiAlias(true);

        matrix = new Matrix();
        bitmapPaint = new Paint();

        // The cast requires the named drawable to be a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) UCMobileWebKit.getInstance().getDrawable("video_loading");
        loadingBitmap = drawable.getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getVisibility() == View.VISIBLE) {

            int width = loadingBitmap.getWidth();
            int height = loadingBitmap.getHeight();
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();

            matrix.reset();
            // Scales the bitmap to fill the view exactly, ignoring aspect ratio; e.g. a 100x100
            // bitmap in a 300x150 view scales by 3 and 1.5.
            matrix.postScale(((float) viewWidth) / width, ((float) viewHeight) / height, 0.0f, 0.0f);
            // Starting from 10, the first frame draws at 20 degrees, and 350 plus 10 wraps to 0.
            rotation = (rotation + 10) % 360;
            // Rotation comes after scaling and turns around the view's centre, so the stretched
            // image spins in place.
            matrix.postRotate(rotation, viewWidth / 2, viewHeight / 2);

            canvas.drawBitmap(loadingBitmap, matrix, bitmapPaint);


            int textOffsetX, textOffsetY;
            if (progress <= 0.0f) {
                primaryPaint.getTextBounds(loadingText, 0, loadingText.length(), textBounds);
                // Subtracting the bounds' centre from the view's centre centres the text; e.g. in
                // a 200-wide view with bounds centred at x=40 the text starts at x=60.
                textOffsetX = (getWidth() >> 1) - textBounds.centerX();
                textOffsetY = (getHeight() >> 1) - textBounds.centerY();

                canvas.drawText(loadingText, textOffsetX, textOffsetY, primaryPaint);
            } else {
                primaryPaint.getTextBounds(primaryText, 0, primaryText.length(), textBounds);
                int primaryTextWidth = textBounds.centerX();
                int primaryTextHeight = textBounds.centerY();
                int primaryTextStroke = textBounds.width();

                secondaryPaint.getTextBounds(secondaryText, 0, secondaryText.length(), textBounds);
                int secondaryTextWidth = textBounds.centerX();
                int secondaryTextHeight = textBounds.centerY();

                textOffsetX = getWidth() / 2 - (primaryTextWidth + secondaryTextWidth);
                // The smaller of the two vertical centre offsets sets one shared baseline for both
                // strings.
                textOffsetY = getHeight() / 2 - Math.min(primaryTextHeight, secondaryTextHeight);

                canvas.drawText(primaryText, textOffsetX, textOffsetY, primaryPaint);
                // The secondary text starts after the primary text's full width plus a gap of one
                // eighth of the text size, about 1.9 px at size 15.
                canvas.drawText(secondaryText, textOffsetX + primaryTextStroke + primaryPaint.getTextSize() / 8, textOffsetY, secondaryPaint);
            }

            // Requesting the next frame from inside onDraw drives the animation; nothing is
            // requested once the view is not VISIBLE.
            postInvalidate();
        }
    }



}
