/*
 * One layout id, activity_wifi_app, read from com.alibaba.aliwork.R.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Layout ids of the one-key Wi-Fi and speed test screens. */
public final class Layouts {
    public static final int activity_wifi_app = R.layout.activity_wifi_app;
}
