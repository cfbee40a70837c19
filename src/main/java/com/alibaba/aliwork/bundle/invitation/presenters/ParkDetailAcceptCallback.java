/*
 * Acts on a Boolean server reply while accepting a park invitation from the detail screen. On
 * true, it sends the accept request with an empty second argument and leaves the outcome to
 * ParkDetailAcceptResultCallback. On false, it hides loading and opens
 * AcceptParkInvitationActivity with the invitation's details. Errors are shown on the presenter's
 * view if one is attached.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import android.app.Activity;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.ui.activities.AcceptParkInvitationActivity;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * 接受园区邀请回调逻辑
 */
public final class ParkDetailAcceptCallback extends ResponseCallback<Boolean> {

    /**
     * UIpresenter
     */
    final ParkInvitationDetailPresenter presenter;

    /**
     * 接受的邀请
     */
    final ParkInvitation invitation;

    /**
     * activity
     */
    final Activity activity;

    /**
     * 构造函数
     *
     * @param presenter   presenter
     * @param invitation  接受的邀请
     * @param activity    activity
     */
    public ParkDetailAcceptCallback(final ParkInvitationDetailPresenter presenter, final ParkInvitation invitation, final Activity activity) {
        this.presenter = presenter;
        this.invitation = invitation;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Boolean result) {
        if (result) {
            // Loading stays visible here; the result callback hides it when the accept reply
            // arrives.
            this.presenter.requestInteractor.acceptWuyeInvitation(this.invitation.getInvitationId(),
                    "", new ParkDetailAcceptResultCallback(this));
        } else {
            if (this.presenter.view != null) {
                this.presenter.view.hideLoading();
            }

            // The activity's id, company name, contact and mobile come from the invitation. Its
            // result is delivered back to this activity with request code 71.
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
            // The error text goes to the detail view's onAcceptError, as with the company detail
            // flow.
            this.presenter.view.onAcceptError(errorMsg);
        }
    }

}
