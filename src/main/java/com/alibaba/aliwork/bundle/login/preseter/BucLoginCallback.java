/*
 * Handles the answer to the external-auth login sent by ThirdBindDevicePresenterImpl.bucLogin.
 * Success notifies the login service and finishes the activity. Error code 1013 instead stores the
 * returned auth code on the presenter and passes the returned phone number to the view. Other
 * errors show a mapped message.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ThirdpartyLoginCall;

import java.util.Map;

final class BucLoginCallback implements ThirdpartyLoginCall {
    private final ThirdBindDevicePresenterImpl presenter;

    BucLoginCallback(ThirdBindDevicePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }
        LoginServiceImpl.getInstance().notifyLoginSuccess(false);
        this.presenter.activity.finish();
    }

    @Override
    public void onFailed(String errCode, String errMsg,Map<String, String> result) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }
        if ("1013".equals(errCode)) {
            // This stored authCode is the value that bindDevice later passes to bindLogin. The
            // result map is read without a null check, so code 1013 needs a non-null map.
            this.presenter.authCode = result.get("authCode");
            String phone = result.get("phoneNumber");
            if (this.presenter.view != null) {
                this.presenter.view.onBucLoginFinished(phone);
            }
            return;
        }
        if (this.presenter.view != null) {
            String errMessage = ErrorMessages.getErrorMessage(errCode, errMsg, result);
            this.presenter.view.showToast(errMessage);
        }
    }
}
