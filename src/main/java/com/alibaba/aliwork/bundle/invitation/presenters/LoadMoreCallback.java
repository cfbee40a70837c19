/*
 * Passes the next page of invitations and its page number from the list interactor to the
 * presenter's view, or reports a load error. The view is read when the reply arrives, so a
 * detached view is skipped.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.invitation.interactors.InvitationListInteractor;

import java.util.List;

/**
 * loadMore逻辑控制
 */
final class LoadMoreCallback implements InvitationListInteractor.Callback {

    /**
     * presenter
     */
    final InvitationListPresenter presenter;

    /**
     * 构造函数
     *
     * @param presenter presenter
     */
    LoadMoreCallback(final InvitationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(final String errorCode, final String errorMsg) {
        if (this.presenter.view != null) {
            // Example: code "NetworkError" gives true, and any other code or null gives false. No
            // indicator is hidden because loadMore shows none.
            this.presenter.view.onDataError("NetworkError".equals(errorCode), errorMsg);
        }
    }

    @Override
    public final void onResult(final List results, final int pageNum) {
        if (this.presenter.view != null) {
            this.presenter.view.onLoadMoreData(results, pageNum);
        }
    }
}
