/*
 * Handles the result of the account-creation request sent by SmsLoginPresenter.createAccount: a
 * failure closes the progress dialog and shows the resolved error when a view is attached, and a
 * success records a flag in primary storage and then reports login success.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.Map;

/**
 * 创建账号回调
 *
 */
final class CreateAccountCallback implements ILoginRequstCall {

    final SmsLoginPresenter presenter;

    CreateAccountCallback(SmsLoginPresenter smsLoginPresenter) {
        this.presenter = smsLoginPresenter;
    }

    @Override
    public void onFailed(String code, String message,
            Map<String, String> bundle) {
        String msg = ErrorMessages.getErrorMessage(code, message, bundle);
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
            this.presenter.view.showToast(msg);
        }
    }

    @Override
    public void onSuccess() {
        StorageService storageService = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
        // The flag is written before login success is announced, so code reacting to the
        // notification can already read it; this path passes true to notifyLoginSuccess, where the
        // other callbacks here pass false.
        storageService.getPrimaryStorage().putBoolean("key_create_account_success", true);
        LoginServiceImpl.getInstance().notifyLoginSuccess(true);

    }
}
