/*
 * Reports the result of MessageListPresenter.deleteMessage to the list view. It removes the row at
 * the position captured when the delete started.
 */
package com.alibaba.aliwork.bundle.message.presenter;

import com.alibaba.aliwork.bundle.message.Strings;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * Removes the row once the server deleted its message.
 */
final class MessageDeleteCallback extends ResponseCallback<Boolean> {
    final MessageListPresenter presenter;
    final int position;

    MessageDeleteCallback(MessageListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(Boolean deleted) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        // Only an explicit true removes the row; false or a null result shows the generic
        // delete-failed text.
        if (Boolean.TRUE.equals(deleted)) {
            presenter.view.onRemoveMsg(position);
        } else {
            presenter.view.onRemoveMsgError(presenter.context.getString(Strings.message_delete_failed));
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // A transport or server failure shows the server's own message instead.
            presenter.view.onRemoveMsgError(errorMsg);
        }
    }
}
