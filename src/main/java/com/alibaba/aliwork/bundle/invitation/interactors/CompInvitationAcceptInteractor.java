/*
 * Sends a POST to accept one company invitation by id, handing the server's Boolean answer or its
 * error to the caller's callback.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.footstone.loader.BundleLoader;

public final class CompInvitationAcceptInteractor {
    /**
     * Fetched from the bundle context when the instance is built, so that context must already
     * exist.
     */
    public final RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);

    public final void acceptInvitation(long invitationId, ResponseCallback<Boolean> ResponseCallback) {
        NetworkRequest req = new NetworkRequest();
        req.path = "/core/hr/acceptInvitation.json";
        req.method = Method.POST;
        this.requestExecutor.execute(req.putParam("invitationId", String.valueOf(invitationId)), ResponseCallback);
    }
}
