/*
 * Relays the reply to ignoring a company invitation to the presenter's list view. It passes the
 * Boolean result with the row position captured when the request was made, or the error message on
 * failure. Nothing is shown if the view was detached in the meantime.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * 列表忽略逻辑控制
 */
final class CompanyListIgnoreCallback extends ResponseCallback<Boolean> {

    /**
     * presenter
     */
    final CompanyInvitationListPresenter presenter;

    /**
     * 忽略项所在位置
     */
    final int position;

    /**
     * 构造方法
     *
     * @param presenter presenter
     * @param position  位置
     */
    CompanyListIgnoreCallback(final CompanyInvitationListPresenter presenter, final int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Boolean result) {
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
            // False results are passed on as well, so the view decides whether the row at this
            // position is removed.
            this.presenter.view.onDeleteInvitation(result, this.position);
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
