/*
 * One pure conversion that rounds dp times density to the nearest pixel: 3 dp at 1.5 gives 4.5,
 * which becomes 5.
 */
package com.uc.webkit.ui;

/** Pixel sizes from dp. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(float dp, float density) {
        return (int) (dp * density + 0.5f);
    }
}
