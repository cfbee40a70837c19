/*
 * Specializes the invitation list presenter for park invitations. Accepting takes two steps:
 * checkCompanyExists is asked with the invitation's company name, and then ParkListAcceptCallback
 * either accepts directly or opens a form activity. Ignoring posts to the park ignore endpoint
 * through the accept interactor's executor. The reply is wrapped in BooleanCallbackAdapter before
 * ParkListIgnoreCallback sees it. Both actions show loading first, and the callbacks hide it.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import android.app.Activity;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.interactors.BooleanCallbackAdapter;
import com.alibaba.aliwork.bundle.invitation.interactors.InvitationAcceptInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.InvitationListInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.ParkInvitationListInteractor;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;

/**
 * 园区个体邀请列表逻辑控制
 */
public final class ParkInvitationListPresenter extends InvitationListPresenter {

    /**
     * 接受邀请请求
     */
    final InvitationAcceptInteractor requestInteractor = new InvitationAcceptInteractor();

    @Override
    protected final InvitationListInteractor<ParkInvitation> createInteractor() {
        // This is called from the superclass constructor, before requestInteractor is initialized,
        // so it must not use that field.
        return new ParkInvitationListInteractor();
    }

    public final void acceptInvitation(final Activity activity, final ParkInvitation invitation, final int position) {
        if (this.view != null) {
            this.view.showLoading();
        }

        // The activity is carried along because a false check result launches another screen from
        // it.
        this.requestInteractor.checkCompanyExists(invitation.getCompanyName(),
                new ParkListAcceptCallback(this, invitation, position, activity));
    }

    @Override
    public final void acceptItem(final Activity activity, final Object item, final int position) {
        // The item is cast to ParkInvitation, so items of any other type throw here.
        acceptInvitation(activity, (ParkInvitation) item, position);
    }

    @Override
    public final void ignoreItem(final Object item, final int position) {
        final ParkInvitation invitation = (ParkInvitation) item;

        if (this.view != null) {
            this.view.showLoading();
        }

        final InvitationAcceptInteractor requestInteractor = this.requestInteractor;
        final long invitationId = invitation.getInvitationId();
        final ParkListIgnoreCallback callback = new ParkListIgnoreCallback(this, position);
        final RequestExecutor requestExecutor = requestInteractor.requestExecutor;
        final NetworkRequest request = new NetworkRequest();
        request.path = "/core/wuye/ignoreInvitation.json";
        request.method = NetworkRequest.Method.POST;
        // Example: invitation id 57 is sent as "57". The adapter receives both the interactor and
        // ParkListIgnoreCallback and stands between the executor and that callback.
        requestExecutor.execute(request.putParam("invitationId", String.valueOf(invitationId)),
                new BooleanCallbackAdapter(requestInteractor, callback));
    }

}
