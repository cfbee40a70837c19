/*
 * Adapts the network layer's typed response callback to RequestService.IMessageListCallback. A
 * successful list goes to onResult, and an error code and message go to onFailed. Both pass
 * through unchanged, with no filtering or retry.
 */
package com.alibaba.aliwork.bundle.home.service;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

import java.util.List;

/**
 * 消息列表回调adapter
 */

public final class MessageListCallbackAdapter extends ResponseCallback<List<MessageListItem>> {

    /**
     * 父service
     */
    final RequestService service;

    /**
     * 消息列表回调
     */
    final RequestService.IMessageListCallback callback;

    public MessageListCallbackAdapter(RequestService service, RequestService.IMessageListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final List<MessageListItem> messageListItems) {
        // The list reference is passed on as received, so an empty or null list reaches onResult
        // just the same.
        this.callback.onResult(messageListItems);
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        // onFailure is renamed to onFailed here, with the code and message in the same order.
        this.callback.onFailed(errorCode, errorMsg);
    }

}
