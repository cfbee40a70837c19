/*
 * Adapts the network layer's ResponseCallback to IQuireQrInfoCall, passing the QrcaptureEntity, or
 * the error code and message, straight through.
 */
package com.alibaba.aliwork.bundle.qrcode;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.qrcode.domains.QrcaptureEntity;

final class NetworkQueryCallback extends ResponseCallback<QrcaptureEntity> {
    final IQuireQrInfoCall callback;
    final QrNetwork holder;

    NetworkQueryCallback(QrNetwork network, IQuireQrInfoCall infoCall) {
        this.holder = network;
        this.callback = infoCall;
    }

    @Override
    public final void onSuccess(QrcaptureEntity resultData) {
        QrcaptureEntity entity = resultData;
        callback.onQuireSuccess(entity);
    }

    @Override
    public final void onFailure(String errCode, String errMessage) {
        // Nothing is retried or shown here; QueryCallback decides what a failure does.
        callback.onQuireFailed(errCode, errMessage);
    }
}
