/*
 * Five string ids from com.alibaba.aliwork.R, each field named as its resource: the checking,
 * speed, no-Wi-Fi, end and failure texts.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** String ids of the one-key Wi-Fi and speed test screens. */
public final class WifiStringResources {
    public static final int checking = R.string.checking;
    public static final int internet_speed = R.string.internet_speed;
    public static final int no_wifi_net = R.string.no_wifi_net;
    public static final int speed_end = R.string.speed_end;
    public static final int speed_failure = R.string.speed_failure;
}
