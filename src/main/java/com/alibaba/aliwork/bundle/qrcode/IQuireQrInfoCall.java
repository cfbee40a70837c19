/*
 * Receives the outcome of a scan-content query: the parsed entity, or an error code and message.
 */
package com.alibaba.aliwork.bundle.qrcode;

import com.alibaba.aliwork.bundle.qrcode.domains.QrcaptureEntity;

public interface IQuireQrInfoCall {
    void onQuireSuccess(QrcaptureEntity entity);

    void onQuireFailed(String errCode, String errMessage);
}
