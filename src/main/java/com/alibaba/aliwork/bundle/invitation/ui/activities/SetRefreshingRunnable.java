/*
 * Turns on the refresh spinner of an invitation list activity. Wrapping the call in a Runnable
 * lets it run later, and refreshLayout is read only when run executes.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

final class SetRefreshingRunnable implements Runnable {
    final BaseInvitationListActivity<?> activity;

    SetRefreshingRunnable(BaseInvitationListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
