/*
 * Title-bar listener for AccountConfigActivity that sends both back action types to onBackPressed
 * and leaves every other action unhandled.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class AccountConfigBackListener implements StandardTitleBar.OnActionListener {
    final AccountConfigActivity activity;

    AccountConfigBackListener(AccountConfigActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final void onActionClicked(View view, int actionType) {
        // back actions of the title bar
        if (actionType == StandardTitleBar.VIEW_TYPE_BACKTEXT || actionType == StandardTitleBar.VIEW_TYPE_BACK) {
            // Using onBackPressed keeps any back handling the activity defines.
            activity.onBackPressed();
        }
    }
}
