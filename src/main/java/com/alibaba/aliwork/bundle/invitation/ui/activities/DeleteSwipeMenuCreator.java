/*
 * Builds the swipe menu of each row in an invitation list. The choice of items rests only on the
 * row's view type.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.graphics.Color;

import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenu;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenuCreator;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenuItem;
import com.alibaba.aliwork.util.DisplayUtils;
import com.alibaba.smartoa.R;

/**
 * Invitation rows (view type 1) get one red ignore button; the header and progress rows none.
 */
final class DeleteSwipeMenuCreator implements SwipeMenuCreator {
    final BaseInvitationListActivity<?> activity;

    DeleteSwipeMenuCreator(BaseInvitationListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Only view type 1 gets an item. Rows of any other type get an empty menu and so have no
        // swipe action.
        if (menu.viewType == 1) {
            // The label is the ignore string. The width is 80 dp, converted to pixels for the
            // activity's display density.
            menu.addMenuItem(new SwipeMenuItem(activity.getString(R.string.invitation_ignore), Color.WHITE,
                    0xFFF4333C, DisplayUtils.dpToPx(activity, 80)));
        }
    }
}
