/*
 * Receives the result of the EXTERNAL_BIND verification-code request sent by
 * ThirdBindDevicePresenterImpl. Success starts a countdown of 60 on the bind view. Failure
 * re-enables the get-code button and shows the mapped error. Both paths do nothing when no view is
 * attached.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.IGetVerficationCall;

import java.util.Map;

final class SendCodeCallback implements IGetVerficationCall {

    private final ThirdBindDevicePresenterImpl presenter;
    SendCodeCallback(ThirdBindDevicePresenterImpl presenter) {
        this.presenter = presenter;
    }



    @Override
    public void onSuccess(String message) {
        if (presenter.view != null) {
            presenter.view.startCountdown(60);
        }
    }

    @Override
    public void onFailed(String errCode, String errMsg,
                         Map<String, String> result) {
        if (this.presenter.view != null) {
            String errMessage = ErrorMessages.getErrorMessage(errCode, errMsg, result);
            this.presenter.view.enableGetVerificationCode();
            this.presenter.view.showToast(errMessage);
        }
    }
}
