/*
 * Builds the POST request for one page of company invitations with a fixed page size of 20, so
 * buildListRequest(3) sends currentPage=3 and pageSize=20 as string parameters.
 */
package com.alibaba.aliwork.bundle.invitation.api;

import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;

public final class InvitationRequests {

	public static NetworkRequest buildListRequest(int currentPage) {
		NetworkRequest req = new NetworkRequest();
		req.path = "/core/hr/getInvitations.json";
		req.method = Method.POST;
		return req.putParam("currentPage", String.valueOf(currentPage)).putParam("pageSize", "20");
	}

}
