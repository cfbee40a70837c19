/*
 * Specializes the invitation list presenter for company invitations. The list comes from
 * CompInvitationListInteractor. Accepting goes through the accept interactor, and ignoring posts
 * straight to the executor that interactor holds. Each action shows the loading indicator and
 * passes the row position into a callback, which hides the indicator and tells the view which row
 * changed. Items arrive as Object and are cast to CompInvitation.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import android.app.Activity;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.interactors.CompInvitationAcceptInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.CompInvitationListInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.InvitationListInteractor;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;

/**
 * 企业级邀请列表逻辑控制
 */
public final class CompanyInvitationListPresenter extends InvitationListPresenter {

    /**
     * 接口逻辑
     */
    private final CompInvitationAcceptInteractor requestInteractor = new CompInvitationAcceptInteractor();

    @Override
    protected final InvitationListInteractor<CompInvitation> createInteractor() {
        // This is called from the superclass constructor, before this class's field initializers
        // run, so it must not read requestInteractor.
        return new CompInvitationListInteractor();
    }

    @Override
    public final void acceptItem(final Activity activity, final Object item, final int position) {
        acceptInvitation((CompInvitation) item, position);
    }

    public final void acceptInvitation(final CompInvitation invitation, final int position) {
        if (this.view != null) {
            this.view.showLoading();
        }

        // The company id is kept in the callback so that a successful accept can announce which
        // company was joined.
        final long companyId = invitation.getCompanyId();
        this.requestInteractor.acceptInvitation(invitation.getId(),
                new CompanyListAcceptCallback(this, companyId, position));
    }

    @Override
    public final void ignoreItem(final Object item, final int position) {
        final CompInvitation invitation = (CompInvitation) item;

        if (this.view != null) {
            this.view.showLoading();
        }

        final long id = invitation.getId();
        final CompanyListIgnoreCallback callback = new CompanyListIgnoreCallback(this, position);
        // The accept interactor's executor is reused for the ignore call, so no new one is looked
        // up.
        final RequestExecutor requestExecutor = this.requestInteractor.requestExecutor;
        final NetworkRequest request = new NetworkRequest();
        request.path = "/core/hr/ignoreInvitation.json";
        request.method = NetworkRequest.Method.POST;
        // The id goes out as a decimal string; for example, 57 is sent as "57".
        // CompanyListIgnoreCallback receives the Boolean reply directly.
        requestExecutor.execute(request.putParam("invitationId", String.valueOf(id)), callback);
    }
}
