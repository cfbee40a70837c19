/*
 * Delivers a first-page load from the list interactor to the presenter's view. It then closes the
 * refresh indicator that loadData opened, on success and on failure alike.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.invitation.interactors.InvitationListInteractor;

import java.util.List;

/**
 * 刷新回调逻辑
 */
final class RefreshCallback implements InvitationListInteractor.Callback {

    /**
     * presenter
     */
    final InvitationListPresenter presenter;

    /**
     * 构造函数
     *
     * @param analysis analysis
     */
    RefreshCallback(final InvitationListPresenter analysis) {
        this.presenter = analysis;
    }

    @Override
    public final void onError(final String errorCode, final String errorMsg) {
        if (this.presenter.view != null) {
            // Example: code "NetworkError" gives true, and any other code or null gives false. The
            // refresh indicator is hidden after the error is shown.
            this.presenter.view.onDataError("NetworkError".equals(errorCode), errorMsg);
            this.presenter.view.hideRefreshLoading();
        }
    }

    @Override
    public final void onResult(final List results, final int pageNum) {
        if (this.presenter.view != null) {
            // Results go to onLoadData, not onLoadMoreData, so the view can treat them as a fresh
            // list with this page number.
            this.presenter.view.onLoadData(results, pageNum);
            this.presenter.view.hideRefreshLoading();
        }
    }
}
