/*
 * Shows the progress dialog when run, if a view is still attached; both decode tasks post it.
 */
package com.alibaba.aliwork.bundle.qrcode;

final class ShowProcessingTask implements Runnable {
    final QrScanPresenter presenter;

    ShowProcessingTask(QrScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.showProcessing();
        }
    }
}
