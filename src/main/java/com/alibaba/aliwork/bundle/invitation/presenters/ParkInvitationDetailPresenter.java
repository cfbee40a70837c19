/*
 * Loads one park invitation's detail for an attached view. loadDetail shows loading and asks
 * ParkInvitationDetailInteractor, which calls onLoadData or onError here. Each result updates the
 * view first, then hides loading, and is dropped if the view was detached.
 * ParkDetailAcceptCallback uses the public view and requestInteractor fields to accept the
 * invitation and report back.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.interactors.InvitationAcceptInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.InvitationDetailInteractor;
import com.alibaba.aliwork.bundle.invitation.interactors.ParkInvitationDetailInteractor;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationDetailView;
import com.alibaba.aliwork.bundle.presenter.Presenter;

/**
 * 物业个体邀请详情UI逻辑
 */
public final class ParkInvitationDetailPresenter implements InvitationDetailInteractor.Callback, Presenter {


    /**
     * 获取详情data
     */
    private InvitationDetailInteractor<ParkInvitation> detailInteractor = new ParkInvitationDetailInteractor();

    /**
     * 接受邀请请求
     */
    public InvitationAcceptInteractor requestInteractor = new InvitationAcceptInteractor();

    /**
     * 详情view接口
     */
    public InvitationDetailView<ParkInvitation> view;

    public final void loadDetail(final long invitationId) {
        if (this.view != null) {
            this.view.showLoading();
        }

        // The fetch runs even with no view attached; the callbacks then discard the result.
        this.detailInteractor.loadData(invitationId, this);
    }

    @Override
    public final void attachView(final Object view) {
        // The cast only checks for InvitationDetailView, so any other object throws
        // ClassCastException at attach time.
        this.view = (InvitationDetailView<ParkInvitation>) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }

    @Override
    public final void onError(final String errorCode, final String errorMsg) {
        if (this.view != null) {
            // Example: code "NetworkError" gives true, and any other code or null gives false.
            this.view.onError("NetworkError".equals(errorCode), errorMsg);
            this.view.hideLoading();
        }
    }

    @Override
    public final void onLoadData(final Object data) {
        // The data must be a ParkInvitation or this cast throws before the view is checked.
        final ParkInvitation invitation = (ParkInvitation) data;
        if (this.view != null) {
            this.view.onLoadData(invitation);
            this.view.hideLoading();
        }
    }

}
