/*
 * Mirrors SmsCodeCallback for the third-party bind screen, handling the EXTERNAL_BIND code request
 * sent by ThirdBindDevicePresenterImpl2.sendVerificationCode.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.IGetVerficationCall;

import java.util.Map;

/**
 * 获取验证码回调
 *
 *
 */
final class ThirdBindCodeCallback implements IGetVerficationCall {

    final ThirdBindDevicePresenterImpl2 presenter;

    ThirdBindCodeCallback(ThirdBindDevicePresenterImpl2 smsLoginPresenter) {
        this.presenter = smsLoginPresenter;
    }

    @Override
    public void onFailed(String code, String message, Map<String, String> bundle) {
        if (this.presenter.view != null) {
            String msg = ErrorMessages.getErrorMessage(code, message, bundle);
            // Lets the user ask for a code again after a failure; when the view is detached
            // nothing happens at all, including the toast.
            this.presenter.view.enableGetVerificationCode();
            this.presenter.view.showToast(msg);
        }
    }

    @Override
    public void onSuccess(String text) {
        if (this.presenter.view != null) {
            this.presenter.view.startCountdown(60);
        }
    }
}
