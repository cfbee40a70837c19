package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class CompInvitationDetailActionListener implements StandardTitleBar.OnActionListener{

    final CompInvitationDetailActivity activity;

    CompInvitationDetailActionListener(CompInvitationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View action, int position) {
        // Title bar actions 1 and 4 both close the detail screen. Every other position is ignored.
        switch (position) {
            case 1:
            case 4:
                activity.finish();
                break;
        }
    }
}
