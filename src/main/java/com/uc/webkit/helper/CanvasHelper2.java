/*
 * Pure helpers with no state: each turns a canvas or a bitmap into a number for native draw code.
 */
package com.uc.webkit.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Canvas and bitmap facts that the core's draw calls pass to native code.
 */
public final class CanvasHelper2 {
    private CanvasHelper2() {
    }

    /** Whether the draw cache allocates its bitmap with the platform's own allocator. */
    public static boolean isCompatAllocation() {
        return true;
    }

    /** 1 for a hardware-accelerated canvas, else 0. */
    public static int getDrawFlags(Canvas canvas) {
        // A software canvas, such as one drawing into a bitmap, gives 0.
        return canvas.isHardwareAccelerated() ? 1 : 0;
    }

    /** The native config number of the bitmap's pixel format. */
    public static int getBitmapFormat(Bitmap bitmap) {
        // Goes through BitmapConfigHelper, so an unknown or null config gives 0; the bitmap itself
        // must not be null.
        return BitmapConfigHelper.toNativeConfig(bitmap.getConfig());
    }
}
