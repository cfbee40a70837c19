/*
 * Re-exports one drawable id of the R class as a constant the bundles read.
 */
package com.alibaba.aliwork.bundle;

import com.alibaba.aliwork.R;

/**
 * Drawable ids shared by the bundles, named as the code reads them.
 */
public final class AppResources {
    public static final int ic_default_avatar = R.drawable.ic_default_avatar;
}
