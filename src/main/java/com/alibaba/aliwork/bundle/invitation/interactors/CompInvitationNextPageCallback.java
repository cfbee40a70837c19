/*
 * Handles one next-page response for the paged company list, updating the interactor's shared
 * loading flag, pending task and page counter before telling the listener.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.entities.CompInvitationList;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

final class CompInvitationNextPageCallback extends ResponseCallback<CompInvitationList> {
    final CompInvitationListInteractor interactor;
    final InvitationListInteractor.Callback<CompInvitation> callback;

    CompInvitationNextPageCallback(CompInvitationListInteractor compInvitationListInteractor, InvitationListInteractor.Callback<CompInvitation> callback) {
        this.interactor = compInvitationListInteractor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(CompInvitationList data) {
        // Drop results that arrive after a reload or for an unexpected page
        if (this.interactor.loading) {
            this.interactor.loading = false;
            this.interactor.pendingTask = null;
            // With currentPage 2 the request was for page 3, so only a response reporting page 3
            // moves the counter to 3 and reaches the listener; any other page is discarded without
            // notice.
            if (data.getCurrentPage() == this.interactor.currentPage + 1) {
                this.interactor.currentPage = this.interactor.currentPage + 1;
                this.callback.onResult(data.getItems(), data.getTotalCount());
            }
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        // Failure clears the same state so another loadMoreData can start, and is reported even
        // when a reload has already reset the flag.
        this.interactor.loading = false;
        this.interactor.pendingTask = null;
        this.callback.onError(errorCode, errorMessage);
    }
}
