/*
 * Converts dp to pixels by the display density, rounded to nearest: 10 dp at density 1.5 gives 15,
 * and 3 dp at 2.75 gives 8.25, hence 8.
 */
package com.alibaba.aliwork.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen of the given context.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
