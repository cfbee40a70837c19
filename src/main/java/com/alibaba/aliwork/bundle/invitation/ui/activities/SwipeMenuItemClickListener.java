/*
 * Routes a tap on a row's swipe button to the presenter as an ignore request, passing the raw
 * adapter item and its position.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import com.alibaba.aliwork.ui.component.swipemenu.OnMenuItemClickListener;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenu;

/**
 * The swipe button of a row ignores its invitation.
 */
final class SwipeMenuItemClickListener implements OnMenuItemClickListener {
    final BaseInvitationListActivity activity;

    SwipeMenuItemClickListener(BaseInvitationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        Object item = activity.adapter.getItem(position);
        // A null item means there is nothing to ignore, so the presenter is not called.
        if (item != null) {
            activity.presenter.ignoreItem(item, position);
        }
    }
}
