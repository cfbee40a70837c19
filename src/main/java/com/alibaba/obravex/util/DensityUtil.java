/*
 * Stateless helper that reads the density from the context's display metrics.
 */
package com.alibaba.obravex.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
