/*
 * Holds seven view ids, each copied one-to-one from the R.id field of the same name, so renaming
 * or removing any of those R.id entries stops this class from compiling.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Id ids of the one-key Wi-Fi and speed test screens. */
public final class Ids {
    public static final int iv_wifi_state = R.id.iv_wifi_state;
    public static final int titlebar = R.id.titlebar;
    public static final int tv_link_wifi = R.id.tv_link_wifi;
    public static final int tv_operate_hint = R.id.tv_operate_hint;
    public static final int tv_wifi_hint = R.id.tv_wifi_hint;
    public static final int wifi_app_child_layout = R.id.wifi_app_child_layout;
    public static final int wifi_rpc_child_layout = R.id.wifi_rpc_child_layout;
}
