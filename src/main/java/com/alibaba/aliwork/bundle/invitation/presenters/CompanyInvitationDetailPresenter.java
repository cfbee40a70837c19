/*
 * Loads one company invitation's detail and shows it on an attached view. loadDetail shows the
 * loading indicator and asks the detail interactor, which calls back into onLoadData or onError
 * here. Both of those hide the indicator. DetailAcceptCallback reads the public view field to
 * report an accept result, and every view call is skipped while no view is attached.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.interactors.CompInvitationAcceptInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.CompInvitationDetailInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.InvitationDetailInteractor;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationDetailView;
import com.alibaba.aliwork.bundle.presenter.Presenter;

/**
 * 企业级邀请详情UI逻辑
 */
public final class CompanyInvitationDetailPresenter implements InvitationDetailInteractor.Callback, Presenter {

    /**
     * 获取详情data
     */
    private InvitationDetailInteractor<CompInvitation> detailInteractor = new CompInvitationDetailInteractor();

    /**
     * 接受邀请请求
     */
    public CompInvitationAcceptInteractor requestInteractor = new CompInvitationAcceptInteractor();

    /**
     * 详情view接口
     */
    public InvitationDetailView<CompInvitation> view;

    public final void loadDetail(final long invitationId) {
        if (this.view != null) {
            this.view.showLoading();
        }
        // The load runs even with no view attached; its result is then dropped in the callbacks.
        this.detailInteractor.loadData(invitationId, this);
    }

    @Override
    public final void attachView(final Object view) {
        // The cast only checks for InvitationDetailView, so any other object throws
        // ClassCastException here. The CompInvitation type argument is not checked.
        this.view = (InvitationDetailView<CompInvitation>) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }

    @Override
    public final void onError(final String errorCode, final String errorMsg) {
        if (this.view != null) {
            this.view.hideLoading();
            // Example: code "NetworkError" gives true, and any other code or null gives false.
            // Loading is hidden first, which is the reverse of the order in onLoadData.
            this.view.onError("NetworkError".equals(errorCode), errorMsg);
        }
    }

    @Override
    public final void onLoadData(final Object data) {
        // The interactor returns Object, so the data must be a CompInvitation or this cast throws.
        final CompInvitation invitation = (CompInvitation) data;
        if (this.view != null) {
            this.view.onLoadData(invitation);
            this.view.hideLoading();
        }
    }

}
