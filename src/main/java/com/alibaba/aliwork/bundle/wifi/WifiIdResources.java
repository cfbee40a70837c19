/*
 * View ids from com.alibaba.aliwork.R for the speed and Wi-Fi screens, each field named exactly as
 * its resource in the layouts.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Id ids of the one-key Wi-Fi and speed test screens. */
public final class WifiIdResources {
    public static final int speedview = R.id.speedview;
    public static final int titlebar = R.id.titlebar;
    public static final int tv_speed_hint = R.id.tv_speed_hint;
    public static final int tv_speed_wifi = R.id.tv_speed_wifi;
    public static final int tv_wifi_rpc1 = R.id.tv_wifi_rpc1;
    public static final int tv_wifi_rpc2 = R.id.tv_wifi_rpc2;
    public static final int tv_wifi_rpc3 = R.id.tv_wifi_rpc3;
}
