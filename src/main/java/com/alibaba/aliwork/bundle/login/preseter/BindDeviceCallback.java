/*
 * Handles the answer to the bind-login request sent by ThirdBindDevicePresenterImpl.bindDevice. On
 * success it records the account-created flag in primary storage, notifies the login service and
 * finishes the bind activity. On failure it closes the dialog, re-enables the verification-code
 * button and shows the mapped error message.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ThirdpartyLoginCall;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.Map;

final class BindDeviceCallback implements ThirdpartyLoginCall {
    private final ThirdBindDevicePresenterImpl presenter;
    BindDeviceCallback(ThirdBindDevicePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }
        // Storage, login notification and finish run even when the view is detached; only the
        // dialog call depends on it.
        BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage()
                .putBoolean("key_create_account_success", true);
        LoginServiceImpl.getInstance().notifyLoginSuccess(false);
        this.presenter.activity.finish();
    }

    @Override
    public void onFailed(String errCode, String errMsg,
                         Map<String, String> result) {

        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
            String errMessage = ErrorMessages.getErrorMessage(errCode, errMsg, result);
            this.presenter.view.enableGetVerificationCode();
            this.presenter.view.showToast(errMessage);
        }
    }

}
