/*
 * Forwards the campus invitation detail response to the detail listener: the parsed ParkInvitation
 * goes to onLoadData, an error code and message to onError, holding only references to its
 * interactor and listener.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

final class ParkInvitationDetailCallback extends ResponseCallback<ParkInvitation> {
	final ParkInvitationDetailInteractor interactor;

	final InvitationDetailInteractor.Callback<ParkInvitation> callback;

	ParkInvitationDetailCallback(ParkInvitationDetailInteractor interactor, InvitationDetailInteractor.Callback<ParkInvitation> callback) {
		this.interactor = interactor;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(ParkInvitation data) {
		callback.onLoadData(data);
	}

	@Override
	public final void onFailure(String errorCode, String errorMessage) {
		callback.onError(errorCode, errorMessage);
	}
}
