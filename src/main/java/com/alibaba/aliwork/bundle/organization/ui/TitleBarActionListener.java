/*
 * Title bar action handler for OrganizationActivity; it sends both back actions to the activity's
 * onBackPressed.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class TitleBarActionListener implements StandardTitleBar.OnActionListener {
    private final OrganizationActivity activity;

    TitleBarActionListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View v, int actionType) {
        // Both back actions go back; any other action is ignored.
        if (actionType == StandardTitleBar.VIEW_TYPE_BACK || actionType == StandardTitleBar.VIEW_TYPE_BACKTEXT) {
            // Uses onBackPressed rather than finish, so the activity's normal back handling runs.
            activity.onBackPressed();
        }

    }
}
