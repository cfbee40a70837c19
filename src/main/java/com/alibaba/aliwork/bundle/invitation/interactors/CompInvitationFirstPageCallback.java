/*
 * Handles the response to a reload of the paged company list, resetting the interactor's page
 * counter and passing the first page's items and total count to the listener.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.entities.CompInvitationList;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

final class CompInvitationFirstPageCallback extends ResponseCallback<CompInvitationList> {
    final CompInvitationListInteractor interactor;
    final InvitationListInteractor.Callback<CompInvitation> callback;

    CompInvitationFirstPageCallback(CompInvitationListInteractor compInvitationListInteractor, InvitationListInteractor.Callback<CompInvitation> callback) {
        this.interactor = compInvitationListInteractor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(CompInvitationList data) {
        // Resetting here means the next loadMoreData asks for page 2; a failed reload leaves the
        // previous page counter in place.
        this.interactor.currentPage = 1;
        this.callback.onResult(data.getItems(), data.getTotalCount());
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.callback.onError(errorCode, errorMessage);
    }
}
