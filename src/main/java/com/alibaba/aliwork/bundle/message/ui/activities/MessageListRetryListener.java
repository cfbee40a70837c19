/*
 * No-network retry hook for an ErrorTipView, bound to a MessageListActivity.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import com.alibaba.aliwork.ui.component.ErrorTipView;

/**
 * Retry of the no-network screen: loads the first page again.
 */
final class MessageListRetryListener implements ErrorTipView.RefreshRequestAction {
    final MessageListActivity activity;

    MessageListRetryListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshRequest() {
        // Uses refresh, which shows the refresh spinner and replaces the whole list with the
        // answer.
        activity.presenter.refresh();
    }
}
