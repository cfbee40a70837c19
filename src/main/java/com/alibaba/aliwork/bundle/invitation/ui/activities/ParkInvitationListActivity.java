/*
 * Fills the shared invitation list screen with park invitations by supplying the park presenter,
 * the title and a ParkInvitationAdapter. It also reloads the list when the accept flow returns
 * successfully.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Intent;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.presenters.InvitationListPresenter;
import com.alibaba.aliwork.bundle.invitation.presenters.ParkInvitationListPresenter;
import com.alibaba.aliwork.bundle.workspace.StringIds;

/**
 * Park invitations of the user's company (route "park/invitation/list").
 */
public class ParkInvitationListActivity extends BaseInvitationListActivity<ParkInvitation> {

    @Override
    protected final InvitationListPresenter<ParkInvitation> createPresenter() {
        return new ParkInvitationListPresenter();
    }

    @Override
    protected final int getTitleRes() {
        return StringIds.park_invitation_title;
    }

    @Override
    protected final BaseInvitationListAdapter<ParkInvitation> createAdapter() {
        // The adapter gets the application context rather than the activity, together with the
        // swipeManager inherited from the base class.
        return new ParkInvitationAdapter(getApplicationContext(), swipeManager);
    }

    /**
     * A company made on AcceptParkInvitationActivity (request 71) has accepted: reload the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results get only the base class handling from the
        // super call above.
        if (requestCode == 71 && resultCode == RESULT_OK) {
            presenter.reload();
        }
    }
}
