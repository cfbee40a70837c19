/*
 * Adapts the unpaged valid-invitations response for the company list to the list listener,
 * reporting the list length as the total count.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

import java.util.List;

final class CompInvitationAllValidCallback extends ResponseCallback<List<CompInvitation>> {
    final CompInvitationListInteractor interactor;
    final InvitationListInteractor.Callback<CompInvitation> callback;

    CompInvitationAllValidCallback(CompInvitationListInteractor compInvitationListInteractor, InvitationListInteractor.Callback<CompInvitation> callback) {
        this.interactor = compInvitationListInteractor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List<CompInvitation> data) {
        int size;
        InvitationListInteractor.Callback<CompInvitation> callback = this.callback;
        // A null list is still passed on as null, with a total of 0; three items give
        // onResult(list, 3).
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        callback.onResult(data, size);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        // Errors are forwarded as received; the interactor's paging state is left untouched.
        this.callback.onError(errorCode, errorMessage);
    }
}
