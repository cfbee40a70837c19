/*
 * Handles the phone-code login request built in SmsLoginPresenter.loginByPhoneCode. A failure that
 * ErrorMessages.needsValidateCode flags opens VerifyLoginActivity, and any other failure shows a
 * toast. A success either opens PasswordSetActivity with the account or, when the presenter's
 * workType is PHONECODE_VERIFY, reports login success directly; both success paths then call the
 * view's destory. The presenter's view, context and workType are read when the response arrives,
 * so the view may be null if it was detached meanwhile.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.activity.PasswordSetActivity;
import com.alibaba.aliwork.bundle.login.ui.activity.VerifyLoginActivity;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;

import java.util.Map;

/**
 * 手机验证码登陆回调
 *
 */
final class SmsLoginCallback implements ILoginRequstCall {

    final SmsLoginPresenter presenter;

    SmsLoginCallback(SmsLoginPresenter smsLoginPresenter, String phoneNum,
            Context context) {
        this.presenter = smsLoginPresenter;
        this.account = phoneNum;
        this.context = context;
    }

    final String account;

    final Context context;

    @Override
    public void onFailed(String code, String message,
            Map<String, String> bundle) {
        if (presenter.view != null) {
            presenter.view.dismissProcessDialog();
        }

        if (ErrorMessages.needsValidateCode(code, bundle)) {
            // start verify login
            Intent intent = new Intent(presenter.context,
                    VerifyLoginActivity.class);
            // presenter.context is the application context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            presenter.context.startActivity(intent);
        }
        // 其他错误
        else {
            String err = ErrorMessages.getErrorMessage(code, message, bundle);
            if (presenter.view != null) {
                presenter.view.showToast(err);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }

        // A null workType would throw here. Example: ACCOUNT_CREATE opens the password-set screen
        // with worktype LOGIN_PASSWORD_SET, while phonecode_verify matches regardless of case and
        // skips that screen.
        if (!presenter.workType.equalsIgnoreCase("PHONECODE_VERIFY")) {
            // 跳转到设置密码页面
            Intent intent = new Intent(presenter.context, PasswordSetActivity.class);
            intent.putExtra("worktype", "LOGIN_PASSWORD_SET");
            intent.putExtra("account", this.account);
            this.context.startActivity(intent);
            if (presenter.view != null) {
                presenter.view.destory();
            }
        } else {
            // 通知登录成功
            LoginServiceImpl.getInstance().notifyLoginSuccess(false);
            if (presenter.view != null) {
                presenter.view.destory();
            }
        }
    }
}
