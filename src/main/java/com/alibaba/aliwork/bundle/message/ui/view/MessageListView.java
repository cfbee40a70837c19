/*
 * Contract driven by the list presenter and its callbacks. It covers a refresh spinner kept apart
 * from the blocking loading used for deletes, whole and appended pages, and typed errors.
 */
package com.alibaba.aliwork.bundle.message.ui.view;

import com.alibaba.aliwork.bundle.home.MessageListItem;

import java.util.List;

public interface MessageListView {

    void showRefreshLoading();

    void hideRefreshLoading();

    void showLoading();

    void hideLoading();

    void onLoadData(List<MessageListItem> data);

    void onLoadMoreData(List<MessageListItem> data);

    void onDataError(boolean isConnError, String message);

    void onRemoveMsg(int position);

    void onRemoveMsgError(String message);
}
