/*
 * Handles the reply to accepting a company invitation from the detail screen. A true reply sends a
 * company-added event with the company id given at construction. The detail view, if attached, is
 * then told the result or the error text. Unlike the list callbacks, it updates the view before
 * hiding the loading indicator.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.workspace.CompanyOpEvent;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 接受企业邀请回调逻辑
 */
public final class DetailAcceptCallback extends ResponseCallback<Boolean> {

    /**
     * UIpresenter
     */
    final CompanyInvitationDetailPresenter presenter;

    /**
     * 企业id
     */
    final long companyId;

    /**
     * 构造函数
     *
     * @param presenter presenter
     * @param companyId 企业id
     */
    public DetailAcceptCallback(final CompanyInvitationDetailPresenter presenter, final long companyId) {
        this.presenter = presenter;
        this.companyId = companyId;
    }

    @Override
    public final void onSuccess(final Boolean result) {
        if (result) {
            // The event goes out whether or not a view is attached, so a join is still announced
            // after the screen closes.
            BundleLoader.getBundleContext().sendEvent(CompanyOpEvent.createAddEvent(this.companyId));
        }

        if (this.presenter.view != null) {
            this.presenter.view.onAcceptInvitation(result);
            this.presenter.view.hideLoading();
        }
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        if (this.presenter.view != null) {
            this.presenter.view.onAcceptError(errorMsg);
            this.presenter.view.hideLoading();
        }
    }

}
