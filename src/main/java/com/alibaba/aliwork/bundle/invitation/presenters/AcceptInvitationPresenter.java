/*
 * Receives the result of an accept-invitation request and relays it to an attached
 * AcceptInvitationView. The presenter is itself the response callback, so this same instance is
 * passed to the request. A positive company id counts as success and sends a company-added event
 * through the bundle context. Every view update is skipped while no view is attached.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.invitation.interactors.InvitationAcceptInteractor;
import com.alibaba.aliwork.bundle.invitation.ui.view.AcceptInvitationView;
import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.workspace.CompanyOpEvent;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 接受企业邀请UI逻辑
 */
public final class AcceptInvitationPresenter extends ResponseCallback<Long> implements Presenter {

    /**
     * 接受邀请请求
     */
    public InvitationAcceptInteractor requestInteractor = new InvitationAcceptInteractor();

    /**
     * 接受邀请view接口
     */
    public AcceptInvitationView view;

    @Override
    public final void onSuccess(final Long result) {
        // Example: a result of 1024 counts as joined and is announced. A result of 0 or below is
        // shown to the view as a failed join, and no event is sent.
        final boolean enterSuccess = result > 0;
        if (enterSuccess) {
            // The event is sent before the view check, so listeners still learn of the new company
            // after the screen has been detached.
            BundleLoader.getBundleContext().sendEvent(CompanyOpEvent.createAddEvent(result));
        }

        if (this.view != null) {
            this.view.onAcceptSuccess(enterSuccess);
            this.view.hideLoading();
        }
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        if (this.view != null) {
            this.view.onError(errorMsg);
            this.view.hideLoading();
        }
    }

    @Override
    public final void attachView(final Object view) {
        this.view = (AcceptInvitationView) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }

}
