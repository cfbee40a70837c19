/*
 * Holds a single style id, Theme_AppCompat_BaseTheme, taken from com.alibaba.aliwork.R.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Style ids of the one-key Wi-Fi and speed test screens. */
public final class Styles {
    public static final int Theme_AppCompat_BaseTheme = R.style.Theme_AppCompat_BaseTheme;
}
