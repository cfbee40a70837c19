/*
 * Reports the outcome of the direct park accept request to the list view. It reaches the view
 * through the outer ParkListAcceptCallback's presenter and uses that callback's row position. A
 * failure hides loading and shows the error message. Nothing happens if the view was detached.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * 接受园区邀请回调逻辑
 */
final class ParkListAcceptResultCallback extends ResponseCallback<Long> {

    /**
     * 列表回调
     */
    final ParkListAcceptCallback presenter;

    /**
     * The whole outer callback is kept, so the presenter and row position are read from it when
     * the reply comes.
     */
    ParkListAcceptResultCallback(final ParkListAcceptCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Long result) {
        // Always reports true, whatever the result says, for the row position kept by the outer
        // callback.
        if (this.presenter.presenter.view != null) {
            this.presenter.presenter.view.hideLoading();
            this.presenter.presenter.view.onAcceptInvitation(true, this.presenter.position);
        }
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        if (this.presenter.presenter.view != null) {
            this.presenter.presenter.view.hideLoading();
            // Errors go to the list's shared onOperationError, as in the other list callbacks.
            this.presenter.presenter.view.onOperationError(errorMsg);
        }
    }
}
