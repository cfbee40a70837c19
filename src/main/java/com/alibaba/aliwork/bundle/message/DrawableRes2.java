/*
 * Drawable ids for the message centre's no-message, no-network and system-error states and
 * image_place_icon, all read from the smartoa R class.
 */
package com.alibaba.aliwork.bundle.message;

import com.alibaba.smartoa.R;

/**
 * Drawable resource ids of the message centre.
 */
public final class DrawableRes2 {
    public static final int ic_no_message = R.drawable.ic_no_message;
    public static final int ic_no_network = R.drawable.ic_no_network;
    public static final int ic_system_error = R.drawable.ic_system_error;
    public static final int image_place_icon = R.drawable.image_place_icon;
}
