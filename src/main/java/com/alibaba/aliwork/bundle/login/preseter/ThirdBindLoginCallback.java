/*
 * Handles the bucLogin response. Success reports login success and finishes the presenter's
 * Activity; failure with code 1013 is the step that feeds bindDevice, saving the bundle's authCode
 * into the presenter and passing its phoneNumber to the view; any other failure shows the resolved
 * error.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ThirdpartyLoginCall;

import java.util.Map;

/**
 * 第三方登陆回调
 *
 */
final class ThirdBindLoginCallback implements ThirdpartyLoginCall {

    final ThirdBindDevicePresenterImpl2 presenter;

    ThirdBindLoginCallback(ThirdBindDevicePresenterImpl2 smsLoginPresenter) {
        this.presenter = smsLoginPresenter;
    }

    @Override
    public void onFailed(String code, String message, Map<String, String> bundle) {
        if (presenter.view != null) {
            presenter.view.dismissProcessDialog();
        }

        if ("1013".equals(code)) {
            // This branch reads the bundle directly, so it must be non-null for that code; the
            // authCode is kept even when the view is detached, so a later bindDevice can still use
            // it.
            presenter.authCode = bundle.get("authCode");
            String phoneNumber = bundle.get("phoneNumber");
            if (presenter.view != null) {
                presenter.view.onBucLoginFinished(phoneNumber);
            }
        } else {
            if (presenter.view != null) {
                String err = ErrorMessages.getErrorMessage(code, message, bundle);
                presenter.view.showToast(err);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }

        // 通知登录成功
        LoginServiceImpl.getInstance().notifyLoginSuccess(false);
        presenter.activity.finish();
    }
}
