/*
 * Reloads the park invitation detail when the error tip view asks for a refresh, by asking the
 * screen's presenter for the detail of the screen's invitation id.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import com.alibaba.aliwork.ui.component.ErrorTipView;
import com.pnf.dex2jar0;

final class ParkRefreshAction implements ErrorTipView.RefreshRequestAction {

    final ParkInvitationDetailActivity activity;
    ParkRefreshAction(ParkInvitationDetailActivity activity){
        this.activity  = activity;
    }

    @Override
    public void refreshRequest() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        activity.presenter.loadDetail(activity.invitationId);
    }
}
