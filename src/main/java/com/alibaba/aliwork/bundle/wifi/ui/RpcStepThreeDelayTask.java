package com.alibaba.aliwork.bundle.wifi.ui;

/**
 * After the last step has shown for a moment, the screen reports the authorization done.
 */
final class RpcStepThreeDelayTask implements Runnable {
    final WifiAppActivity activity;

    RpcStepThreeDelayTask(WifiAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMessage(WifiAppView.CODE_AURCENTER_WIFIRPC_SUCCESS);
    }
}
