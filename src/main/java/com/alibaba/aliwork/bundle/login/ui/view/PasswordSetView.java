/*
 * Declares what a password screen must do: run a verification-code countdown, re-enable the
 * get-code control, show or hide loading, show a toast, and tear down. String constants supply a
 * key and the type values that name which password flow the screen serves.
 */
package com.alibaba.aliwork.bundle.login.ui.view;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PasswordSetView {
    /**
     * Interface fields are implicitly public static final, so these explicit modifiers change
     * nothing; each TYPE_ value is a distinct string.
     */
    static final String KEY_WORKTYPE = "worktype";
    static final String TYPE_SET_PASSWORD = "PASSWORD_RESET";
    static final String TYPE_LOGIN_SETPASSWORD = "LOGIN_PASSWORD_SET";
    static final String TYPE_CHANGE_PASSWORD = "CHANGE_PASSWORD";
    static final String TYPE_CHANGE_ACCOUNT = "ACCOUNT_UPDATE";
    static final String KEY_LOGIN_ACCOUNT = "account";

    void startCountdown(int time);

    void startGetVerificationCode();

    void enableGetVerificationCode();

    void destory();

    void showLoading();

    void hideLoading();

    void showToast(String content);

    static final int TOAST_INFO = 1;
    static final int TOAST_ERROR = 2;
    static final int TOAST_SUCCESS = 3;

    @IntDef({TOAST_INFO, TOAST_ERROR, TOAST_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastType {}
}
