/*
 * Handles the result of an account login request for LoginPresenter and sends each failure to the
 * next screen. When the SDK reports that a validate code is needed, it opens the verification
 * login screen with the account. Error 1201 opens SMS login in phone-code-verify mode. Other
 * errors show a toast. Success shows a success toast, notifies the login service and finishes the
 * activity.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.activity.SmsLoginActivity;
import com.alibaba.aliwork.bundle.login.ui.activity.VerifyLoginActivity;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;

import java.util.Map;

public final class LoginRequestCallback implements ILoginRequstCall {

    private final LoginPresenter presenter;
    /**
     * The account the login was attempted with, passed on to the verification and SMS screens.
     */
    private final String account;

    public LoginRequestCallback(LoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public final void onFailed(String errCode, String errMsg,
                         Map<String, String> result) {
        // All failure handling, including navigation to another screen, is skipped when no view is
        // attached.
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
            if (ErrorMessages.needsValidateCode(errCode, result)) {
                // The activity is held as a Context; the NEW_TASK flag below is added only for a
                // non-Activity context, which Android requires when starting an activity from
                // outside an Activity.
                Context context = this.presenter.activity;
                if (context == null) {
                    throw new NullPointerException("can not start LoginMainActivity with null context!");
                }
                Intent intent = new Intent(context, VerifyLoginActivity.class);
                // The Account extra is left out for a null or empty account, so the verification
                // screen has to cope without it.
                if (!TextUtils.isEmpty(this.account)) {
                    intent.putExtra("Account", this.account);
                }
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else if("1201".equals(errCode)) {
                Intent intent = new Intent(this.presenter.activity, SmsLoginActivity.class);
                intent.putExtra("WORK_TYPE", "PHONECODE_VERIFY");
                intent.putExtra("VERIFY_PHONE_NUM", this.account);
                this.presenter.activity.startActivity(intent);
            } else {
                String errMessage = ErrorMessages.getErrorMessage(errCode, errMsg, result);
                this.presenter.view.showToast(errMessage, 2);
            }
        }

    }

    @Override
    public final void onSuccess() {
        // As in the bind callbacks, the login notification and finish run even with no view
        // attached; only the UI calls are guarded.
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
            this.presenter.view.showToast(this.presenter.activity.getString(LoginResourceIds.login_success), 3);
        }
        LoginServiceImpl.getInstance().notifyLoginSuccess(false);
        this.presenter.activity.finish();
    }

}
