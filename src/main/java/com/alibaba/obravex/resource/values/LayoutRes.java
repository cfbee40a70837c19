/*
 * Copies layout ids from the app's generated R class, so they can be used wherever an R.layout
 * value is taken, such as LayoutInflater.inflate or setContentView.
 */
package com.alibaba.obravex.resource.values;

import com.alibaba.aliwork.R;

/**
 * Resource ids by name, taken from the generated R table.
 */
public final class LayoutRes {
    public static final int emotion_panel = R.layout.emotion_panel;
    public static final int emotion_panel_grid = R.layout.emotion_panel_grid;
    public static final int user_guide_layout = R.layout.user_guide_layout;
    public static final int view_auto_item = R.layout.view_auto_item;
    public static final int view_custom_avatar = R.layout.view_custom_avatar;
    public static final int view_editweb_dialog = R.layout.view_editweb_dialog;
    public static final int view_error_tip = R.layout.view_error_tip;
}
