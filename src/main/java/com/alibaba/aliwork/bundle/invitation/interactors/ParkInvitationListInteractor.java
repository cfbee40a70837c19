/*
 * Fetches park invitations in one unpaged request, choosing the valid-only or full endpoint from
 * the flag; nothing is cached or tracked between calls.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.footstone.loader.BundleLoader;

public final class ParkInvitationListInteractor implements InvitationListInteractor<ParkInvitation> {
    private final RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);

    @Override
    public final void loadData(Callback<ParkInvitation> callback) {
        // The one-argument form always asks for the full list.
        loadData(callback, false);
    }

    @Override
    public final void loadData(Callback<ParkInvitation> callback, boolean valid) {
        NetworkRequest req;
        if (valid) {
            req = new NetworkRequest();
            req.path = "/core/wuye/getCampusInvitationsValid.json";
            req.method = Method.POST;
        } else {
            req = new NetworkRequest();
            req.path = "/core/wuye/getCampusInvitations.json";
            req.method = Method.POST;
        }
        this.requestExecutor.execute(req, new ParkInvitationListCallback(this, callback));
    }

    /**
     * Each load returns the whole list, so there is no further page; this call does nothing and
     * never invokes the callback.
     */
    @Override
    public final void loadMoreData(Callback<ParkInvitation> callback) {
    }
}
