/*
 * Declares callbacks for a device-binding screen: toast, progress dialog, code countdown and
 * re-enable, and a notice that login finished with a given uid.
 */
package com.alibaba.aliwork.bundle.login.ui.view;

public interface ThirdBindDeviceView {
    void showToast(final String text);

    void showProcessDialog(final String text);

    void dismissProcessDialog();

    void startCountdown(final int countdown);

    void enableGetVerificationCode();

    void onBucLoginFinished(final String alipayUid);

    public static final String KEY_CREATE_ACCOUNT_SUCCESS = "key_create_account_success";
}
