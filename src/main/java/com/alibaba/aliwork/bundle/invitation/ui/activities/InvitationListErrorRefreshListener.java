/*
 * Connects the error view's refresh request to the list presenter. It reads activity.presenter
 * when the request fires, not when the listener is built.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import com.alibaba.aliwork.ui.component.ErrorTipView;

/**
 * Retry of the error screen: loads the list again.
 */
final class InvitationListErrorRefreshListener implements ErrorTipView.RefreshRequestAction {
    final BaseInvitationListActivity<?> activity;

    InvitationListErrorRefreshListener(BaseInvitationListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void refreshRequest() {
        activity.presenter.reload();
    }
}
