package com.alibaba.aliwork.h5container;

import com.alibaba.aliwork.R;

/**
 * Resource ids by name, taken from the generated R table.
 */
public final class DrawableIds {
    public static final int h5_progress = R.drawable.h5_progress;
    public static final int share_copy_link = R.drawable.share_copy_link;
    public static final int share_open_in_brower = R.drawable.share_open_in_brower;
    public static final int share_reload = R.drawable.share_reload;
}
