/*
 * Layout ids for the message box fragment, the message list screen, their item rows and the list's
 * progress row, all read from the smartoa R class so message code can use these names instead.
 */
package com.alibaba.aliwork.bundle.message;

import com.alibaba.smartoa.R;

/**
 * Layout resource ids of the message centre.
 */
public final class LayoutRes {
    public static final int fragment_message_box = R.layout.fragment_message_box;
    public static final int activity_message_list = R.layout.activity_message_list;
    public static final int view_message_box_item = R.layout.view_message_box_item;
    public static final int view_message_list_item = R.layout.view_message_list_item;
    public static final int view_list_progress = R.layout.view_list_progress;
}
