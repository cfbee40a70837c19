/*
 * Swipe-menu click handler for MessageListActivity's rows.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.ui.component.swipemenu.OnMenuItemClickListener;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenu;

/**
 * The delete button of a row deletes its message on the server.
 */
final class MessageListDeleteListener implements OnMenuItemClickListener {
    final MessageListActivity activity;

    MessageListDeleteListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu index is ignored because each row has a single button; a null item from the
        // adapter starts no delete.
        MessageListItem item = activity.adapter.getItem(position);
        if (item != null) {
            activity.presenter.deleteMessage(position, item);
        }
    }
}
