/*
 * Retry hook for an ErrorTipView, bound to a MessageListActivity.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import com.alibaba.aliwork.ui.component.ErrorTipView;

/**
 * Retry of the error screen: loads the first page again.
 */
final class MessageBoxRetryListener implements ErrorTipView.RefreshRequestAction {
    final MessageListActivity activity;

    MessageBoxRetryListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshRequest() {
        // Goes through refresh, so the view first shows its refresh spinner and the answer
        // replaces the whole list.
        activity.presenter.refresh();
    }
}
