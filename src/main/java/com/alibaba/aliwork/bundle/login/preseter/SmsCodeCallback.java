/*
 * Handles the code request from SmsLoginPresenter.sendVerificationCode: failure re-enables getting
 * a code and shows the error, and success starts the view's countdown with 60.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.IGetVerficationCall;

import java.util.Map;

/**
 * 获取验证码回调
 *
 */
final class SmsCodeCallback implements IGetVerficationCall {

    final SmsLoginPresenter presenter;

    SmsCodeCallback(SmsLoginPresenter smsLoginPresenter) {
        this.presenter = smsLoginPresenter;
    }

    @Override
    public void onFailed(String code, String message, Map<String, String> bundle) {
        if (this.presenter.view != null) {
            String msg = ErrorMessages.getErrorMessage(code, message, bundle);
            // Undoes the view.startGetVerificationCode call the presenter made before sending, so
            // the user can ask for a code again.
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
