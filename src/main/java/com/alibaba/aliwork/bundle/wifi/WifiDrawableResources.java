/*
 * Drawable ids from com.alibaba.aliwork.R for the speed screen, each field named exactly as its
 * resource: the dial and pointer backgrounds, the drawables named for the digits zero to nine and
 * dot, and a few shared icons.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Drawable ids of the one-key Wi-Fi and speed test screens. */
public final class WifiDrawableResources {
    public static final int bg_dial = R.drawable.bg_dial;
    public static final int bg_pointer = R.drawable.bg_pointer;
    /**
     * bg_shape_grey, bg_wifi_selector, icon_feedback and icon_ok point at the same R.drawable
     * entries as the Drawables class, so the two classes agree on these values.
     */
    public static final int bg_shape_grey = R.drawable.bg_shape_grey;
    public static final int bg_wifi_selector = R.drawable.bg_wifi_selector;
    public static final int dot = R.drawable.dot;
    public static final int eight = R.drawable.eight;
    public static final int five = R.drawable.five;
    public static final int four = R.drawable.four;
    public static final int icon_feedback = R.drawable.icon_feedback;
    public static final int icon_normal = R.drawable.icon_normal;
    public static final int icon_ok = R.drawable.icon_ok;
    public static final int nine = R.drawable.nine;
    public static final int one = R.drawable.one;
    public static final int seven = R.drawable.seven;
    public static final int six = R.drawable.six;
    public static final int three = R.drawable.three;
    public static final int two = R.drawable.two;
    public static final int zero = R.drawable.zero;
}
