/*
 * Receives the result of a verification-code request made for a PasswordSetPresenter. Success
 * starts a countdown of 60 on the view and shows a fixed success message. Failure shows the SDK's
 * mapped error and re-enables the get-code button.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.IGetVerficationCall;

import java.util.Map;

public final class PasswordCodeCallback implements IGetVerficationCall {
    final PasswordSetPresenter presenter;
    public PasswordCodeCallback(PasswordSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {

        String msg = "获取验证码成功";
        // The view is cleared on detach, so an answer that arrives later is ignored.
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.view.startCountdown(60);
        this.presenter.view.showToast(msg);
    }

    @Override
    public void onFailed(String errCode, String errMsg,
                         Map<String, String> result) {
        // The message is mapped before the view check but is shown only when a view is attached.
        String msg = ErrorMessages.getErrorMessage(errCode, errMsg, result);
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.view.showToast(msg);
        this.presenter.view.enableGetVerificationCode();
    }
}
