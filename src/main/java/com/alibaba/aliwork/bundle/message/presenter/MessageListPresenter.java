/*
 * Holds the list view and a MessageListInteractor and starts each request with a callback that
 * points back to this presenter. The callbacks read view and context from here, so clearing view
 * with detachView silences every pending answer.
 */
package com.alibaba.aliwork.bundle.message.presenter;

import android.content.Context;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.message.interactors.MessageListInteractor;
import com.alibaba.aliwork.bundle.message.ui.view.MessageListView;

/**
 * Loads, pages and deletes the messages of one type for MessageListActivity.
 */
public final class MessageListPresenter {
    final Context context;
    public MessageListView view;
    public final MessageListInteractor interactor = new MessageListInteractor();

    public MessageListPresenter(Context context) {
        this.context = context;
    }

    public final void refresh() {
        if (view != null) {
            view.showRefreshLoading();
        }
        // Timestamp 0 asks for the first page, and the answer replaces the whole list.
        interactor.loadPage(0L, new MessageListLoadCallback(this, false));
    }

    /**
     * Asks for the page after the message whose time is given.
     */
    public final void loadMore(long lastEventDate) {
        // No spinner is shown here; MessageListScrollListener has already switched the adapter to
        // its loading-more state.
        interactor.loadPage(lastEventDate, new MessageListLoadCallback(this, true));
    }

    public final void deleteMessage(int position, MessageListItem item) {
        if (view != null) {
            view.showLoading();
        }
        // The position is kept for the callback, which removes that row on success.
        interactor.deleteMessage(item.getId(), new MessageDeleteCallback(this, position));
    }

    public final void detachView() {
        view = null;
    }
}
