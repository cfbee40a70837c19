/*
 * Handles a tap on the accept control of the company invitation detail screen. When the screen
 * holds a positive company id, it asks the screen's presenter to accept the invitation by its id.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.view.View;

import com.alibaba.aliwork.bundle.invitation.presenters.CompanyInvitationDetailPresenter;
import com.alibaba.aliwork.bundle.invitation.presenters.DetailAcceptCallback;
import com.pnf.dex2jar0;

final class CompAcceptClickListener implements View.OnClickListener{

    final CompInvitationDetailActivity activity;

    CompAcceptClickListener(CompInvitationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // A company id of zero or below does nothing, so no loading is shown and no request is
        // sent.
        if (activity.companyId > 0) {
            CompanyInvitationDetailPresenter presenter = activity.presenter;
            long inviteId = activity.invitationId;
            long companyId = activity.companyId;
            // Loading is shown only when a view is attached. The accept result goes to
            // DetailAcceptCallback along with the company id.
            if(presenter.view!=null){
                presenter.view.showLoading();
            }
            presenter.requestInteractor.acceptInvitation(inviteId ,new DetailAcceptCallback(presenter, companyId));
        }
    }
}
