/*
 * Shows the first poster frame scaled to fit the view with its aspect ratio kept; the other frames
 * and every frame's duration are carried but not used here.
 */
package com.uc.media.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a video's poster: the first of the frames the page gave.
 */
public class PosterView extends ImageView {
    /** One poster image and how long it shows. */
    public static final class ImageFrame {
        public final Bitmap bitmap;
        public final int durationMs;

        public ImageFrame(Bitmap bitmap, int durationMs) {
            this.bitmap = bitmap;
            this.durationMs = durationMs;
        }
    }

    public PosterView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setFrames(ImageFrame[] frames, int frameCount) {
        // Null frames, a count of zero or less, or a null first frame clears the image.
        setImageBitmap(frames != null && frameCount > 0 && frames[0] != null ? frames[0].bitmap : null);
    }
}
