/*
 * Turns on the spinner of MessageListActivity's refresh layout when run, without starting a
 * request.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

final class MessageListStartRefreshRunnable implements Runnable {
    final MessageListActivity activity;

    MessageListStartRefreshRunnable(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
