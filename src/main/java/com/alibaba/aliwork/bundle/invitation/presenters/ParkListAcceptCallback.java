/*
 * Second step of accepting a park invitation from the list, run when the company check replies. On
 * true, the invitation is accepted directly with an empty second argument, and
 * ParkListAcceptResultCallback reports the row. On false, loading is hidden and
 * AcceptParkInvitationActivity opens with the id, company name, contact and mobile filled in. The
 * presenter, invitation, row and activity are kept from creation because the reply arrives later.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import android.app.Activity;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.ui.activities.AcceptParkInvitationActivity;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * 列表接受园区邀请logic
 */
final class ParkListAcceptCallback extends ResponseCallback<Boolean> {

    /**
     * presenter
     */
    final ParkInvitationListPresenter presenter;

    /**
     * 园区邀请
     */
    final ParkInvitation invitation;

    /**
     * 接受邀请列表位于位置position
     */
    final int position;

    /**
     * activity
     */
    final Activity activity;

    /**
     * 构造函数
     *
     * @param presenter  presenter
     * @param invitation 园区邀请
     * @param position   接受邀请的位置
     * @param activity   activity
     */
    ParkListAcceptCallback(final ParkInvitationListPresenter presenter, final ParkInvitation invitation, final int position,
                           final Activity activity) {
        this.presenter = presenter;
        this.invitation = invitation;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Boolean result) {
        if (result) {
            // Loading stays visible until the accept reply reaches ParkListAcceptResultCallback.
            this.presenter.requestInteractor.acceptWuyeInvitation(this.invitation.getInvitationId(),
                    "", new ParkListAcceptResultCallback(this));
        } else {
            if (this.presenter.view != null) {
                this.presenter.view.hideLoading();
            }

            // The row position is not passed to the activity. Its result comes back to this
            // activity with request code 71.
            this.activity.startActivityForResult(
                    AcceptParkInvitationActivity.createIntent(
                            this.activity,
                            this.invitation.getInvitationId(),
                            this.invitation.getCompanyName(),
                            this.invitation.getContact(),
                            this.invitation.getMobile()),
                    71);
        }
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
            // List errors go to onOperationError, whereas the detail flow uses onAcceptError.
            this.presenter.view.onOperationError(errorMsg);
        }
    }

}
