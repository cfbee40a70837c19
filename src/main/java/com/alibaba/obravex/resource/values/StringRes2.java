/*
 * Copies the no-network and refresh error string ids; resolve them with getString on a Context.
 */
package com.alibaba.obravex.resource.values;

import com.alibaba.aliwork.R;

/**
 * String resource ids by name, taken from the generated R table.
 */
public final class StringRes2 {
    public static final int error_nonetwork = R.string.error_nonetwork;
    public static final int error_refresh = R.string.error_refresh;
}
