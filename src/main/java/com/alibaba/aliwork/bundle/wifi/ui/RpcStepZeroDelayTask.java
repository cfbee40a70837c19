package com.alibaba.aliwork.bundle.wifi.ui;

/**
 * Step 0 means the device was already authorized: after the short pause the screen says the
 * network can be used.
 */
final class RpcStepZeroDelayTask implements Runnable {
    final WifiAppActivity activity;

    RpcStepZeroDelayTask(WifiAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMessage(WifiAppView.CODE_AURCENTER_VALID);
    }
}
