/*
 * Short static aliases of the R layout ids used by the viewer fragment and picker activity.
 */
package me.nereo.multi_image_selector;

/** Layout ids of the image viewer and picker. */
final class LayoutRes {
    static final int fragment_multi_image_show = R.layout.fragment_multi_image_show;
    static final int activity_multi_image_selector = R.layout.activity_multi_image_selector;
}
