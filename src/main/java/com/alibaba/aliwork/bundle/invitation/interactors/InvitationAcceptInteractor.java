/*
 * Offers two POST calls that share one request executor: accepting an invitation at the wuye
 * endpoint under a short company name, which yields a Long, and asking whether a company name
 * already exists, which yields a Boolean.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.footstone.loader.BundleLoader;

public final class InvitationAcceptInteractor {
    public final RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);

    public final void acceptWuyeInvitation(long invitationId, String shortCompanyName, ResponseCallback<Long> responseCallback) {
        NetworkRequest req = new NetworkRequest();
        req.path = "/core/wuye/acceptInvitation.json";
        req.method = Method.POST;
        // invitationId is converted with String.valueOf, while shortCompanyName is passed as
        // given.
        this.requestExecutor.execute(req.putParam("invitationId", String.valueOf(invitationId))
                .putParam("shortCompanyName", shortCompanyName), responseCallback);
    }

    /**
     * The company name is sent unchanged; the callback receives the server's Boolean answer or its
     * error.
     */
    public final void checkCompanyExists(String companyName, ResponseCallback<Boolean> ResponseCallback) {
        NetworkRequest req = new NetworkRequest();
        req.path = "/core/hr/isCompanyExists.json";
        req.method = Method.POST;
        this.requestExecutor.execute(req.putParam("companyName", companyName), ResponseCallback);
    }
}
