/*
 * Response callback for the mark-read request sent by MessageBoxInteractor.markMsgRead.
 */
package com.alibaba.aliwork.bundle.message.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.log.Logger;

/**
 * Marking read is fire and forget: the local count is already cleared, a failure is only logged.
 */
final class MarkReadCallback extends ResponseCallback<Boolean> {

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // Nothing is rolled back: the local count stays at 0 until the next loadData replaces the
        // stored boxes.
        Logger.error("MarkReadCallback", "mark read failed:" + errorCode + " " + errorMsg);
    }
}
