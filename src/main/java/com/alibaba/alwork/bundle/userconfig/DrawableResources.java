/*
 * Each field copies the id of the same-named drawable from this package's R, so other code can
 * reach the ids through this class; a renamed or removed drawable stops this class from compiling.
 */
package com.alibaba.alwork.bundle.userconfig;

/**
 * Drawable ids of the settings rows and the default avatar.
 */
public final class DrawableResources {
    public static final int ic_avatoar_def = R.drawable.ic_avatoar_def;
    public static final int icon_my_clean = R.drawable.icon_my_clean;
    public static final int icon_my_law = R.drawable.icon_my_law;
    public static final int icon_my_member = R.drawable.icon_my_member;
    public static final int icon_my_monthorder = R.drawable.icon_my_monthorder;
    public static final int icon_my_news = R.drawable.icon_my_news;
    public static final int icon_my_order = R.drawable.icon_my_order;
    public static final int icon_my_problem = R.drawable.icon_my_problem;
    public static final int icon_my_set = R.drawable.icon_my_set;
    public static final int icon_my_update = R.drawable.icon_my_update;
    public static final int icon_my_version = R.drawable.icon_my_version;
}
