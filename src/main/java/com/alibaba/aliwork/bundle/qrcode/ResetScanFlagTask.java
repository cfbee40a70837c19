/*
 * Clears the presenter's scanning flag, which lets preview frames start decodes again.
 */
package com.alibaba.aliwork.bundle.qrcode;

final class ResetScanFlagTask implements Runnable {
    final QrScanPresenter presenter;

    ResetScanFlagTask(QrScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.scanning = false;
    }
}
