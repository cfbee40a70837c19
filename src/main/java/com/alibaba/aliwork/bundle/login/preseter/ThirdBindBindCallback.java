/*
 * Handles the result of ThirdBindDevicePresenterImpl2.bindDevice: failure closes the progress
 * dialog and shows the error when a view is attached; success closes the dialog, records the
 * account-created flag, reports login success and finishes the presenter's Activity.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ThirdpartyLoginCall;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.Map;

/**
 * 绑定登陆回调
 *
 */
final class ThirdBindBindCallback implements ThirdpartyLoginCall {

    final ThirdBindDevicePresenterImpl2 presenter;

    ThirdBindBindCallback(ThirdBindDevicePresenterImpl2 smsLoginPresenter) {
        this.presenter = smsLoginPresenter;
    }

    @Override
    public void onFailed(String code, String message, Map<String, String> bundle) {
        if (this.presenter.view != null) {
            String msg = ErrorMessages.getErrorMessage(code, message, bundle);
            this.presenter.view.dismissProcessDialog();
            this.presenter.view.showToast(msg);
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }

        StorageService storageService = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
        // Same storage key that CreateAccountCallback sets, written before the success
        // notification; finish() works because the presenter holds an Activity rather than the
        // application context, and it runs even when the view is already detached.
        storageService.getPrimaryStorage().putBoolean("key_create_account_success", true);
        LoginServiceImpl.getInstance().notifyLoginSuccess(false);
        presenter.activity.finish();
    }
}
