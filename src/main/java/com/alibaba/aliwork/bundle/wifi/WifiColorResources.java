/*
 * Two color ids from com.alibaba.aliwork.R, named as their resources: grey37 and grey9f.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Color ids of the one-key Wi-Fi and speed test screens. */
public final class WifiColorResources {
    public static final int grey37 = R.color.grey37;
    public static final int grey9f = R.color.grey9f;
}
