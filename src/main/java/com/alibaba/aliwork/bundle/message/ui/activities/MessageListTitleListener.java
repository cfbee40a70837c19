/*
 * Title-bar listener for MessageListActivity: the back action finishes the activity, and every
 * other action type is ignored.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class MessageListTitleListener implements StandardTitleBar.OnActionListener {
    final MessageListActivity activity;

    MessageListTitleListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View v, int actionType) {
        if (actionType == StandardTitleBar.VIEW_TYPE_BACK) {
            activity.finish();
        }
    }
}
