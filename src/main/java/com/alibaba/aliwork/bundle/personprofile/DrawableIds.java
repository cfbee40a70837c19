/*
 * Two drawable ids from com.alibaba.smartoa.R, kept under their resource names as public
 * constants.
 */
package com.alibaba.aliwork.bundle.personprofile;

import com.alibaba.smartoa.R;

/**
 * Drawable resource ids of the profile and search screens.
 */
public final class DrawableIds {
    public static final int ic_telephone_v2 = R.drawable.ic_telephone_v2;
    public static final int icon_phoneto_v2 = R.drawable.icon_phoneto_v2;
}
