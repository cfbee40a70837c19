/*
 * Copies view ids from the app's generated R class into public constants, so code in this package
 * can name them without importing that R. Each constant is equal to the R field it copies, so they
 * change together whenever resources are rebuilt.
 */
package com.alibaba.obravex.resource.values;

import com.alibaba.aliwork.R;

/**
 * Resource ids by name, taken from the generated R table.
 */
public final class IdRes {
    public static final int action_clear = R.id.action_clear;
    public static final int avatar_color = R.id.avatar_color;
    public static final int avatar_url = R.id.avatar_url;
    public static final int btn_apply = R.id.btn_apply;
    public static final int cursor = R.id.cursor;
    public static final int emotion_gridview = R.id.emotion_gridview;
    public static final int input_url = R.id.input_url;
    public static final int ll_body = R.id.ll_body;
    public static final int tip_icon = R.id.tip_icon;
    public static final int tip_text = R.id.tip_text;
    public static final int tip_title = R.id.tip_title;
    public static final int toolbar_area = R.id.toolbar_area;
    public static final int tv_button = R.id.tv_button;
    public static final int tv_button_cancel = R.id.tv_button_cancel;
    public static final int tv_info = R.id.tv_info;
    public static final int vPager = R.id.vPager;
}
