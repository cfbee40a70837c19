/*
 * Handles the login request made from the verify-login screen for a fixed account. Each failure
 * with an attached view hides loading and asks the presenter for a fresh verification URL; code
 * 1201 then sends the user to SmsLoginActivity in PHONECODE_VERIFY mode with the same number, and
 * other codes show a toast. Success shows a message, calls the view's destroy and reports login
 * success.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.content.Intent;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.activity.SmsLoginActivity;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;
import com.alibaba.aliwork.bundle.login.LoginResourceIds;

import java.util.Map;

/**
 * 验证登陆回调
 * 
 */
public final class VerifyLoginCallback implements ILoginRequstCall {
    final VerifyLoginPresenter presenter;
    final String account;

    public VerifyLoginCallback(VerifyLoginPresenter presenter,String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onFailed(String code, String message,
            Map<String, String> bundle) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // refreshVerificationUrl uses the view without a null check, so this call must stay
            // inside the guard.
            presenter.refreshVerificationUrl(account);

            if ("1201".equals(code)) {
                Intent intent = new Intent(presenter.context, SmsLoginActivity.class);
                intent.putExtra("WORK_TYPE", "PHONECODE_VERIFY");
                intent.putExtra("VERIFY_PHONE_NUM", account);
                // Needed because presenter.context is the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                presenter.context.startActivity(intent);
            } else {
                String text = ErrorMessages.getErrorMessage(code, message, bundle);
                presenter.view.showToast(text, 2);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showToast(
                    presenter.context.getString(LoginResourceIds.login_success),3);
            presenter.view.destroy();
        }
        
        // Runs even when the view has been detached, unlike the UI steps above.
        LoginServiceImpl.getInstance().notifyLoginSuccess(false);
    }
}
