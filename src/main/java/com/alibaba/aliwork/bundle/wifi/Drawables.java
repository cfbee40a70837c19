/*
 * Drawable ids from com.alibaba.aliwork.R, each field named exactly as its resource.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Drawable ids of the one-key Wi-Fi and speed test screens. */
public final class Drawables {
    public static final int anim_wifi_detection = R.drawable.anim_wifi_detection;
    public static final int bg_error = R.drawable.bg_error;
    /**
     * bg_shape_grey, bg_wifi_selector, icon_feedback and icon_ok name the same R.drawable entries
     * as WifiDrawableResources, so both classes hold equal values.
     */
    public static final int bg_shape_grey = R.drawable.bg_shape_grey;
    public static final int bg_success = R.drawable.bg_success;
    public static final int bg_wifi_selector = R.drawable.bg_wifi_selector;
    public static final int icon_detection3 = R.drawable.icon_detection3;
    public static final int icon_error = R.drawable.icon_error;
    public static final int icon_feedback = R.drawable.icon_feedback;
    public static final int icon_ok = R.drawable.icon_ok;
}
