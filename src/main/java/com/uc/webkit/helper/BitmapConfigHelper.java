/*
 * Turns a Bitmap.Config into the number native code uses for it, and says whether 32-bit drawing
 * may be used; there is no state.
 */
package com.uc.webkit.helper;

import android.graphics.Bitmap;

/**
 * Maps bitmap configs to the native renderer's config numbers.
 */
public final class BitmapConfigHelper {
    private BitmapConfigHelper() {
    }

    /** The native number of a config: ALPHA_8 1, RGB_565 3, ARGB_4444 4, ARGB_8888 5; others 0. */
    public static int toNativeConfig(Bitmap.Config config) {
        // Checked first because a switch on a null enum throws NullPointerException, and
        // Bitmap.getConfig can return null.
        if (config == null) {
            return 0;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
                return 3;
            case ARGB_4444:
                return 4;
            case ARGB_8888:
                return 5;
            // Any other config, such as HARDWARE or RGBA_F16, gives 0, the same as null.
            default:
                return 0;
        }
    }

    /** Whether pages may be drawn in 32-bit colour: every config above is available. */
    public static boolean supportsHighQuality() {
        // Fixed, whatever the device.
        return true;
    }
}
