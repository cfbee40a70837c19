/*
 * Receives the message-box list requested by MainPagePresenter.loadMessageBox and passes it to the
 * view when one is attached. Results that arrive with no view are dropped, and a failure changes
 * nothing.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.home.service.RequestService;

import java.util.List;

final class MessageListCallback implements RequestService.IMessageListCallback {
    final MainPagePresenter presenter;

    MessageListCallback(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<MessageListItem> messageListItems) {
        if (presenter.view != null) {
            presenter.view.initMessageInfo(messageListItems);
        }
    }

    @Override
    public void onFailed(String code, String msg) {
    }
}
