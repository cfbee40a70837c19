/*
 * Two layout ids from com.alibaba.aliwork.R: activity_speed and wifi_rpc_child_layout.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Layout ids of the one-key Wi-Fi and speed test screens. */
public final class WifiLayoutResources {
    public static final int activity_speed = R.layout.activity_speed;
    public static final int wifi_rpc_child_layout = R.layout.wifi_rpc_child_layout;
}
