package com.alibaba.aliwork.bundle.wifi.ui.presenters;

/**
 * The first check once the screen is shown; from then on MsgReceiver follows the Wi-Fi state.
 */
final class StartCheckTask implements Runnable {
    final WifiAppPresenter presenter;

    StartCheckTask(WifiAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        WifiAppPresenter.MsgReceiver.register(presenter.context.getApplicationContext());
        presenter.checkCurrentNetwork();
    }
}
