/*
 * Delivers one MessageListInteractor page to MessageListPresenter's view. The loadMore flag
 * separates a first page, which replaces the list, from a following page, which is appended.
 */
package com.alibaba.aliwork.bundle.message.presenter;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

import java.util.List;

/**
 * One page of messages: the first page after a refresh, or the next page of a load-more.
 */
final class MessageListLoadCallback extends ResponseCallback<List<MessageListItem>> {
    final MessageListPresenter presenter;
    final boolean loadMore;

    MessageListLoadCallback(MessageListPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(List<MessageListItem> items) {
        if (presenter.view == null) {
            return;
        }
        // A load-more never showed the refresh spinner, so only the first-page path hides it.
        if (loadMore) {
            presenter.view.onLoadMoreData(items);
        } else {
            presenter.view.hideRefreshLoading();
            presenter.view.onLoadData(items);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        if (!loadMore) {
            presenter.view.hideRefreshLoading();
        }
        // Only the code NetworkError counts as a connection error; any other code, including
        // server business codes, passes false.
        presenter.view.onDataError("NetworkError".equals(errorCode), errorMsg);
    }
}
