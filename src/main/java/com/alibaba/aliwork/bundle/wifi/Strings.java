/*
 * Holds seventeen string ids, each copied one-to-one from the R.string field of the same name and
 * declared in alphabetical order. A string added for these screens needs its R.string entry first,
 * because each initializer names it directly.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** String ids of the one-key Wi-Fi and speed test screens. */
public final class Strings {
    public static final int apply_internet = R.string.apply_internet;
    public static final int click_open_wifi = R.string.click_open_wifi;
    public static final int connection_fail = R.string.connection_fail;
    public static final int connection_internet = R.string.connection_internet;
    public static final int manual_connection = R.string.manual_connection;
    public static final int manual_switch = R.string.manual_switch;
    public static final int network_available = R.string.network_available;
    public static final int one_key_wifi = R.string.one_key_wifi;
    public static final int open_wifi = R.string.open_wifi;
    public static final int reconnection = R.string.reconnection;
    /**
     * rpc_net_success and rpc_success are two separate entries, each bound to its own R.string
     * name.
     */
    public static final int rpc_net_success = R.string.rpc_net_success;
    public static final int rpc_success = R.string.rpc_success;
    public static final int weak_signal = R.string.weak_signal;
    /**
     * wifi_checking and wifi_native_checking are likewise separate ids, not variants of one value.
     */
    public static final int wifi_checking = R.string.wifi_checking;
    public static final int wifi_closed = R.string.wifi_closed;
    public static final int wifi_disabled = R.string.wifi_disabled;
    public static final int wifi_native_checking = R.string.wifi_native_checking;
}
