package com.alibaba.aliwork.bundle.wifi.ui.presenters;

/**
 * Checks the network again once Wi-Fi has had time to connect.
 */
final class DelayedCheckTask implements Runnable {
    final WifiAppPresenter presenter;

    DelayedCheckTask(WifiAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.checkCurrentNetwork();
    }
}
