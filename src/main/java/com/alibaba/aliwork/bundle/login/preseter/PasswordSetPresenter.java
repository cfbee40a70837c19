/*
 * Holds the state shared by the password-set, password-reset and phone-change callbacks: the
 * application context, the attached PasswordSetView and the login service. It validates passwords
 * and phone numbers and reports failures through the view. Its showToast uses LoadingDialog with
 * the application context, so callbacks can show messages without a view.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.view.PasswordSetView;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.util.PhoneUtils;

public final class PasswordSetPresenter implements Presenter {
    public Context context;
    public PasswordSetView view;
    public LoginService loginService;
    private String type = "PASSWORD_RESET";

    public PasswordSetPresenter(Context context) {
        // Keeps the application context rather than the one passed in, so the presenter does not
        // hold a reference to an activity.
        this.context = context.getApplicationContext();
        this.loginService = LoginServiceImpl.getInstance().loginSdk.loginService;
    }

    final void showToast(String message) {
        LoadingDialog.show(this.context, -1, message, false);
    }

    //-- 包含校验密码是否合法
    public final boolean validatePassword(String password) {

        // A space is checked first, so " abc" gets the space message even though it is also too
        // short. The allowed length is 8 to 18 characters inclusive: 7 characters fail, 18 pass.
        if (password.contains(" ")) {
            view.showToast(context
                    .getString(LoginResourceIds.err_password_contains_space));
            return false;
        }

        if (TextUtils.isEmpty(password) || password.length() < 8
                || password.length() > 18) {
            view.showToast(context
                    .getString(LoginResourceIds.password_length_error));
            return false;
        }
        return true;
    }

    public final boolean checkPhoneNum(String phoneNum) {
        if (!PhoneUtils.isPhoneNumber(phoneNum)) {
            view.showToast(context
                    .getString(LoginResourceIds.please_input_phonenum_correct));
            return false;
        }

        return true;
    }

    @Override
    public final void attachView(Object view) {
        this.view = (PasswordSetView) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }

    /**
     * Returns the SDK client's account after formatting by PhoneUtils.format.
     */
    public static String getAccount() {
        String userName = LoginServiceImpl.getInstance().loginSdk.client.getAccount();
        return PhoneUtils.format(userName);
    }

    interface TokenCall {
        void onSuccess();
    }
}
