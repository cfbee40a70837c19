/*
 * Constants for the login bundle's show-password and hide-password icons. No R is imported, so
 * each one reads the R class in this same package.
 */
package com.alibaba.aliwork.bundle.login;

/**
 * Drawable ids of the login screens, each the R.drawable field of the same name.
 */
public final class DrawableResources {

    public static final int icon_show_password = R.drawable.icon_show_password;

    public static final int icon_show_password_blue = R.drawable.icon_show_password_blue;

    public static final int icon_unshow_password = R.drawable.icon_unshow_password;

    public static final int icon_unshow_password_gray = R.drawable.icon_unshow_password_gray;
}
