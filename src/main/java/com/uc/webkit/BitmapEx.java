/*
 * One place for the draw cache's bitmap allocation, which goes straight to the platform.
 */
package com.uc.webkit;

import android.graphics.Bitmap;

/**
 * Allocates the draw cache's bitmaps.
 */
final class BitmapEx {
    private BitmapEx() {
    }

    static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
