package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class TitleBarActionListener implements StandardTitleBar.OnActionListener {
    private final OrganizationActivity activity;

    TitleBarActionListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View v, int id) {
        // Action ids 1 and 4 both go back; any other id is ignored.
        if (id == 1 || id == 4) {
            activity.onBackPressed();
        }

    }
}
