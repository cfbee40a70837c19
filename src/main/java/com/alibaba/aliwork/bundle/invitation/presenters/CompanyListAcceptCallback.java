/*
 * Handles the server reply to accepting a company invitation from the list. The presenter, company
 * id and row position are kept from creation because the reply arrives later without them. A true
 * reply sends a company-added event. Either way, the view, if still attached, hides loading and
 * hears the result for that row. A failure shows the error message instead.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.workspace.CompanyOpEvent;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 列表接受邀请回调
 */
final class CompanyListAcceptCallback extends ResponseCallback<Boolean> {

    /**
     * presenter
     */
    final CompanyInvitationListPresenter presenter;

    /**
     * 企业id
     */
    final long companyId;

    /**
     * 接受邀请列表位于位置position
     */
    final int position;

    /**
     * 构造函数
     *
     * @param presenter presenter
     * @param companyId 企业id
     * @param position  接受邀请的位置
     */
    CompanyListAcceptCallback(final CompanyInvitationListPresenter presenter, final long companyId, final int position) {
        this.presenter = presenter;
        this.companyId = companyId;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Boolean result) {
        if (result) {
            // The event is sent before the view check, so listeners hear of the join even if the
            // list screen is gone.
            BundleLoader.getBundleContext().sendEvent(CompanyOpEvent.createAddEvent(this.companyId));
        }

        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
            // A false result is passed on too, so the view decides what a refused accept does to
            // the row.
            this.presenter.view.onAcceptInvitation(result, this.position);
        }
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
            this.presenter.view.onOperationError(errorMsg);
        }
    }

}
