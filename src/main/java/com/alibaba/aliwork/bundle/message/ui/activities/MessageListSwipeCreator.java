/*
 * SwipeMenuCreator for MessageListActivity's swipe rows.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.graphics.Color;

import com.alibaba.aliwork.bundle.message.Strings;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenu;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenuCreator;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenuItem;
import com.alibaba.aliwork.util.DisplayUtils;

/**
 * Every message row gets one red delete button.
 */
final class MessageListSwipeCreator implements SwipeMenuCreator {
    final MessageListActivity activity;

    MessageListSwipeCreator(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The label comes from the activity's resources and is drawn in white; the width is 80 dp
        // converted to pixels for the activity's display, so the button keeps its size across
        // screen densities.
        menu.addMenuItem(new SwipeMenuItem(activity.getString(Strings.message_delete), Color.WHITE,
                0xFFF4333C, DisplayUtils.dpToPx(activity, 80)));
    }
}
