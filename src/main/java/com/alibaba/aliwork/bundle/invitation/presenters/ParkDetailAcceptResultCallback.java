package com.alibaba.aliwork.bundle.invitation.presenters;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * 接受园区邀请请求回调逻辑
 */
final class ParkDetailAcceptResultCallback extends ResponseCallback<Long> {

    /**
     * 回调
     */
    final ParkDetailAcceptCallback presenter;

    ParkDetailAcceptResultCallback(final ParkDetailAcceptCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Long result) {
        // Always reports success as true, whatever the result says. The view is reached through
        // the outer callback's presenter.
        if (this.presenter.presenter.view != null) {
            this.presenter.presenter.view.hideLoading();
            this.presenter.presenter.view.onAcceptInvitation(true);
        }
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        // A failure of the second request is reported the same way as a failure of the first.
        if (this.presenter.presenter.view != null) {
            this.presenter.presenter.view.hideLoading();
            this.presenter.presenter.view.onAcceptError(errorMsg);
        }
    }

}
