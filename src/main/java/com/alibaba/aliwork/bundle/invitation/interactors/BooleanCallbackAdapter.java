/*
 * Passes a Boolean result, or an error code and message, straight through to another
 * ResponseCallback, keeping a reference to the accept interactor alongside.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

public final class BooleanCallbackAdapter extends ResponseCallback<Boolean> {
    final InvitationAcceptInteractor interactor;
    final ResponseCallback responseCallback;

    /**
     * Neither argument is checked; the wrapped callback receives every success and failure this
     * adapter gets.
     */
    public BooleanCallbackAdapter(InvitationAcceptInteractor invitationAcceptInteractor, ResponseCallback responseCallback) {
        this.interactor = invitationAcceptInteractor;
        this.responseCallback = responseCallback;
    }

    @Override
    public final void onSuccess(Boolean data) {
        this.responseCallback.onSuccess(data);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.responseCallback.onFailure(errorCode, errorMessage);
    }
}
