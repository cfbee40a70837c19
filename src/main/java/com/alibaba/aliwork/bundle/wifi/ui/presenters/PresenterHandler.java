/*
 * A handler on the looper it is given that turns message 1004 into a scheduled network check on
 * the presenter; any other message is dropped without effect.
 */
package com.alibaba.aliwork.bundle.wifi.ui.presenters;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1004 (Wi-Fi switched on, from MsgReceiver) checks the network again.
 */
final class PresenterHandler extends Handler {
    final WifiAppPresenter presenter;

    PresenterHandler(WifiAppPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1004) {
            // The presenter schedules the check instead of running it here.
            presenter.scheduleDelayedCheck();
        }
    }
}
