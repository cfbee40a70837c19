/*
 * Connects the box tab's view to a MessageBoxInteractor. loadLocalData shows the stored boxes
 * without a request. As the refresh callback, it updates the process-wide UnreadState and then the
 * view. Every view call checks for null, because a response can arrive after detachView.
 */
package com.alibaba.aliwork.bundle.message.presenter;

import android.content.Context;

import com.alibaba.aliwork.bundle.message.Strings;
import com.alibaba.aliwork.bundle.message.entities.MessageBoxItem;
import com.alibaba.aliwork.bundle.message.interactors.MessageBoxInteractor;
import com.alibaba.aliwork.bundle.message.state.UnreadState;
import com.alibaba.aliwork.bundle.message.state.UnreadStates;
import com.alibaba.aliwork.bundle.message.ui.view.MessageBoxView;

import java.util.List;

/**
 * Feeds the message box tab; it is itself the callback of a refresh.
 */
public final class MessageBoxPresenter implements MessageBoxInteractor.Callback {
    final Context context;
    public MessageBoxView view;
    public final MessageBoxInteractor interactor = new MessageBoxInteractor();

    public MessageBoxPresenter(Context context) {
        this.context = context;
    }

    public final void bindView(MessageBoxView view) {
        this.view = view;
    }

    public final void detachView() {
        this.view = null;
    }

    /**
     * No request is sent; before any load this shows an empty list.
     */
    public final void loadLocalData() {
        if (view != null) {
            view.onLoadData(interactor.getLocalData());
        }
    }

    @Override
    public final void onLoadStarted() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public final void onLoaded(List<MessageBoxItem> items) {
        int unread = 0;
        if (items != null) {
            for (MessageBoxItem item : items) {
                unread += item.getUnreadCount();
            }
        }
        // Updated even when no view is bound, so the flag follows every load. Example: hasUnread
        // true with a total of 0 sets unreadChanged true and hasUnread false, and a total of 3
        // after 5 leaves unreadChanged false.
        UnreadState state = UnreadStates.state;
        state.unreadChanged = state.hasUnread != (unread > 0);
        state.hasUnread = unread > 0;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Shows the stored copy, which MessageBoxListCallback filled just before this call.
        view.onLoadData(interactor.getLocalData());
        // A null or empty list shows the no-message tip under the code NoContentError.
        if (items == null || items.isEmpty()) {
            view.showErrorTip("NoContentError", context.getString(Strings.message_no_msg));
        } else {
            view.hideErrorTip();
        }
    }

    @Override
    public final void onLoadFailed(String errorCode, String errorMsg) {
        if (view != null) {
            view.hideLoading();
            view.showErrorTip(errorCode, errorMsg);
        }
    }
}
