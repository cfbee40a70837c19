package com.alibaba.aliwork.h5container;

import com.alibaba.aliwork.R;

/**
 * Resource ids by name, taken from the generated R table.
 */
public final class LayoutIds {
    public static final int h5_view_pullheader = R.layout.h5_view_pullheader;
    public static final int h5_view_titlebar = R.layout.h5_view_titlebar;
}
