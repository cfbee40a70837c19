/*
 * Closes the park invitation detail screen when the title bar reports either back action, plain
 * back or back with text. Any other action type falls through the switch and is ignored.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class ParkInvitationDetailActionListener implements StandardTitleBar.OnActionListener{

    final ParkInvitationDetailActivity activity;

    ParkInvitationDetailActionListener(ParkInvitationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View view, int actionType) {
        switch (actionType) {
            case StandardTitleBar.VIEW_TYPE_BACK:
            case StandardTitleBar.VIEW_TYPE_BACKTEXT:
                activity.finish();
                break;
        }
    }
}
