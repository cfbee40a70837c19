/*
 * Re-exports one string id of the R class as a constant for the base screens.
 */
package com.alibaba.aliwork.bundle;

import com.alibaba.aliwork.R;

/**
 * String resource ids of the base screens, named as the code reads them.
 */
public final class StringRes {
    public static final int common_loading = R.string.common_loading;
}
