package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.R;

/** Color ids of the one-key Wi-Fi and speed test screens. */
public final class Colors {
    public static final int green = R.color.green;
    public static final int grey = R.color.grey;
    public static final int red = R.color.red;
}
