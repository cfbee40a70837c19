/*
 * Adapts the box-list response to MessageBoxInteractor.Callback.
 */
package com.alibaba.aliwork.bundle.message.interactors;

import com.alibaba.aliwork.bundle.message.entities.MessageBoxItem;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

import java.util.List;

/**
 * Stores the loaded boxes as the local copy before handing them on.
 */
final class MessageBoxListCallback extends ResponseCallback<List<MessageBoxItem>> {
    final MessageBoxInteractor.Callback callback;

    MessageBoxListCallback(MessageBoxInteractor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<MessageBoxItem> items) {
        // Stored before onLoaded so that a callback reading getLocalData, as
        // MessageBoxPresenter.onLoaded does, already sees the new boxes.
        MessageBoxInteractor.saveLocalData(items);
        callback.onLoaded(items);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // A failure leaves the stored boxes untouched, so the last good list stays available.
        callback.onLoadFailed(errorCode, errorMsg);
    }
}
