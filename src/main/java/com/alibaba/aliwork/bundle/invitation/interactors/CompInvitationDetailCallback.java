/*
 * Forwards the result of the company invitation detail request to the detail listener: the parsed
 * invitation goes to onLoadData, an error code and message to onError, and no state is kept
 * besides the two references.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

final class CompInvitationDetailCallback extends ResponseCallback<CompInvitation> {
	final CompInvitationDetailInteractor interactor;
	
	final InvitationDetailInteractor.Callback<CompInvitation> callback;

	CompInvitationDetailCallback(CompInvitationDetailInteractor interactor, InvitationDetailInteractor.Callback<CompInvitation> callback) {
		this.interactor = interactor;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(CompInvitation data) {
		callback.onLoadData(data);
	}

	@Override
	public final void onFailure(String errorCode, String errorMessage) {
		callback.onError(errorCode, errorMessage);
	}
}
