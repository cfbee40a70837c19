package com.alibaba.aliwork.bundle.wifi.ui;

import com.alibaba.aliwork.ui.helper.DialogHelper;

/**
 * The dialog shown when the speed test is asked for off the office network: either button only
 * closes it, the test does not start.
 */
final class AttendanceCallDialogCallback implements DialogHelper.DialogCallback {
    final SpeedActivity activity;

    AttendanceCallDialogCallback(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
