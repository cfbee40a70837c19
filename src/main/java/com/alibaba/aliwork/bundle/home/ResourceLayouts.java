/*
 * Re-exports the home screen layout id from the smartoa R class for the home bundle.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.smartoa.R;

/**
 * Layout ids of the home bundle, named as the code reads them.
 */
public final class ResourceLayouts {
    public static final int home_activity_main = R.layout.home_activity_main;
}
