/*
 * Loads company invitations either as one unpaged list of valid ones or page by page. A reload
 * cancels any pending next-page task and clears the loading flag, so a late next-page response is
 * dropped; the first-page callback resets currentPage to 1, and each next-page callback advances
 * it once the returned page matches.
 */
package com.alibaba.aliwork.bundle.invitation.interactors;

import com.alibaba.aliwork.bundle.invitation.api.InvitationRequests;
import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.network.RequestExecutor.Task;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.footstone.loader.BundleLoader;

public final class CompInvitationListInteractor implements InvitationListInteractor<CompInvitation> {
    /**
     * Set only for next-page requests, so a reload can cancel one still in flight.
     */
    Task pendingTask;
    boolean loading;
    /**
     * Page number of the last page delivered; loadMoreData asks for currentPage + 1, so after page
     * 2 it requests page 3.
     */
    int currentPage = 1;
    private final RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);

    @Override
    public final void loadData(Callback<CompInvitation> callback) {
        loadData(callback, false);
    }

    @Override
    public final void loadData(Callback<CompInvitation> callback, boolean valid) {
        loading = false;
        if (this.pendingTask != null) {
            this.pendingTask.cancel();
        }
        // This branch skips paging and leaves currentPage unchanged.
        if (valid) {
            NetworkRequest req = new NetworkRequest();
            req.path = "/core/hr/getAllMyInvitationsValid.json";
            req.method = Method.POST;
            this.requestExecutor.execute(req, new CompInvitationAllValidCallback(this, callback));
            return;
        }
        this.requestExecutor.execute(InvitationRequests.buildListRequest(1), new CompInvitationFirstPageCallback(this, callback));
    }

    @Override
    public final void loadMoreData(Callback<CompInvitation> callback) {
        // Only one next-page request at a time
        if (!loading) {
            loading = true;
            pendingTask = requestExecutor.execute(InvitationRequests.buildListRequest(currentPage + 1),
                    new CompInvitationNextPageCallback(this, callback));
        }
    }
}
