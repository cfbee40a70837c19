/*
 * Short static aliases of the R string ids used for the viewer's and picker's buttons, prompts and
 * messages.
 */
package me.nereo.multi_image_selector;

/** String ids of the image viewer and picker. */
final class StringRes {
    /**
     * Formatted with the selected count and maxSelectCount.
     */
    static final int action_ok_with_pos = R.string.action_ok_with_pos;
    static final int image_action_cancel = R.string.image_action_cancel;
    static final int image_action_confirm = R.string.image_action_confirm;
    static final int image_action_hint = R.string.image_action_hint;
    static final int image_action_is_delete_pic = R.string.image_action_is_delete_pic;
    static final int save_img_to_local = R.string.save_img_to_local;
    static final int multi_save_suc_pic = R.string.multi_save_suc_pic;
    static final int multi_save_fail_pic = R.string.multi_save_fail_pic;
    /**
     * Formatted with maxSelectCount.
     */
    static final int msg_amount_limit = R.string.msg_amount_limit;
    static final int msg_no_camera = R.string.msg_no_camera;
    static final int select_image = R.string.select_image;
}
