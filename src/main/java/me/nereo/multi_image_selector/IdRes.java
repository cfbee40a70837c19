/*
 * Short static aliases of the R view ids, used by the viewer and picker classes for findViewById
 * and click checks.
 */
package me.nereo.multi_image_selector;

/** View ids of the image viewer and picker. */
final class IdRes {
    static final int titlebar = R.id.titlebar;
    static final int rl_toolbar = R.id.rl_toolbar;
    static final int viewPager = R.id.viewPager;
    static final int toolbar_check = R.id.toolbar_check;
    static final int toolbar_title = R.id.toolbar_title;
    static final int grid = R.id.grid;
    static final int commit = R.id.commit;
}
