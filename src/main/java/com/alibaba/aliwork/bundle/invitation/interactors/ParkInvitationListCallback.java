/*
 * Passes a complete, unpaged list of park invitations to the list listener, using the list's own
 * length as the total count, so five entries give onResult(list, 5).
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

import java.util.List;

final class ParkInvitationListCallback extends ResponseCallback<List<ParkInvitation>> {
    final ParkInvitationListInteractor interactor;
    final InvitationListInteractor.Callback<ParkInvitation> callback;

    ParkInvitationListCallback(ParkInvitationListInteractor parkInvitationListInteractor, InvitationListInteractor.Callback<ParkInvitation> callback) {
        this.interactor = parkInvitationListInteractor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List<ParkInvitation> data) {
        this.callback.onResult(data, data.size());
    }

    /**
     * Errors go to the listener unchanged; no interactor state is touched.
     */
    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.callback.onError(errorCode, errorMessage);
    }
}
