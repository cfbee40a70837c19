/*
 * Turns a query result into UI work on the presenter's handler and arranges the scan-flag reset.
 */
package com.alibaba.aliwork.bundle.qrcode;

import com.alibaba.aliwork.bundle.qrcode.domains.QrcaptureEntity;

final class QueryCallback implements IQuireQrInfoCall {
    final QrScanPresenter presenter;
    final String content;

    QueryCallback(QrScanPresenter presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public final void onQuireFailed(String code, final String msg) {
        // On failure the message is posted first, then the reset is always scheduled.
        presenter.handler.post(new QueryFailedTask(this, msg));
        presenter.scheduleScanReset(presenter.handler);
    }

    @Override
    public final void onQuireSuccess(QrcaptureEntity entity) {
        // The success task schedules its own reset; when the handler is null, scheduleScanReset
        // returns without posting anything.
        if (presenter.handler != null) {
            presenter.handler.post(new QuerySuccessTask(this, entity));
        } else {
            presenter.scheduleScanReset(presenter.handler);
        }
    }
}
