/*
 * Loads one campus invitation by id with a POST to the wuye campus endpoint, sending invitationId
 * as a string and routing the answer through a detail callback.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.footstone.loader.BundleLoader;

public final class ParkInvitationDetailInteractor implements InvitationDetailInteractor<ParkInvitation> {
	/**
	 * Resolved from the bundle context at construction and reused by every loadData call.
	 */
	private RequestExecutor requestExecutor = BundleLoader.getBundleContext()
			.getGlobalService(RequestExecutor.class);

	@Override
	public final void loadData(long invitationId, Callback<ParkInvitation> callback) {
		NetworkRequest req = new NetworkRequest();
		req.path = "/core/wuye/getCampusInvitation.json";
		req.method = Method.POST;

		requestExecutor.execute(req.putParam("invitationId", String.valueOf(invitationId)),
				new ParkInvitationDetailCallback(this, callback));
	}
}
