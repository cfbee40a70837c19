/*
 * Aliases the R ids so viewer classes refer to them by these short names.
 */
package me.nereo.multi_image_selector;

/** Drawable ids of the image viewer. */
final class DrawableRes {
    static final int action_btn = R.drawable.action_btn;
    static final int icon_delete = R.drawable.icon_delete;
}
