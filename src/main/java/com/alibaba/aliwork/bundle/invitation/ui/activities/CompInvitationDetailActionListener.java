package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class CompInvitationDetailActionListener implements StandardTitleBar.OnActionListener{

    final CompInvitationDetailActivity activity;

    CompInvitationDetailActionListener(CompInvitationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View view, int actionType) {
        // Both back actions of the title bar close the detail screen. Every other action is ignored.
        switch (actionType) {
            case StandardTitleBar.VIEW_TYPE_BACK:
            case StandardTitleBar.VIEW_TYPE_BACKTEXT:
                activity.finish();
                break;
        }
    }
}
