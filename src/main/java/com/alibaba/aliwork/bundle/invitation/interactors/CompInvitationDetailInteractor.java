/*
 * Loads one company invitation by id with a POST carrying invitationId as a string, and routes the
 * response through a detail callback to the caller's listener.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.footstone.loader.BundleLoader;

public final class CompInvitationDetailInteractor implements InvitationDetailInteractor<CompInvitation> {
	/**
	 * Looked up from the bundle context when the interactor is constructed; every loadData call
	 * shares it.
	 */
	private RequestExecutor requestExecutor = BundleLoader.getBundleContext()
			.getGlobalService(RequestExecutor.class);

	@Override
	public final void loadData(long invitationId, Callback<CompInvitation> callback) {
		NetworkRequest req = new NetworkRequest();
		req.path = "/core/hr/getInvitation.json";
        req.method = Method.POST;

		requestExecutor.execute(req.putParam("invitationId", String.valueOf(invitationId)),
				new CompInvitationDetailCallback(this, callback));
	}
}
