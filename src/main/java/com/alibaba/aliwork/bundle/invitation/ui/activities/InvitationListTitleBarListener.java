/*
 * Closes the invitation list screen when the title bar's back arrow or back text is clicked. Every
 * other action type falls through to the empty default.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

/**
 * Title bar actions 1 (back) and 4 (back text) close the screen.
 */
final class InvitationListTitleBarListener implements StandardTitleBar.OnActionListener {
    final BaseInvitationListActivity<?> activity;

    InvitationListTitleBarListener(BaseInvitationListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View view, int actionType) {
        switch (actionType) {
            case StandardTitleBar.VIEW_TYPE_BACK:
            case StandardTitleBar.VIEW_TYPE_BACKTEXT:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
