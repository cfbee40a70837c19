/*
 * Declares the contract for an SMS-code login screen: code countdown and re-enable, reading the
 * typed phone number, a progress dialog, toasts with an optional kind, and a Handler callers can
 * post work through. Documented string keys name the typed phone, a preset phone and a work type,
 * and TYPE_ strings list work types.
 */
package com.alibaba.aliwork.bundle.login.ui.view;

import android.os.Handler;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SmsLoginView {

    /**
     * 输入的手机号,String
     */
    public static final String KEY_STR_INPUT_PHONE_NUM = "INPUT_PHONE_NUM";

    /**
     * 预置的手机号，String
     */
    public static final String KEY_STR_BIND_PHONE_NUM = "VERIFY_PHONE_NUM";

    /**
     * 工作类型
     */
    public static final String KEY_STR_WORK_TYPE = "WORK_TYPE";

    void startCountdown(int time);

    void startGetVerificationCode();

    void enableGetVerificationCode();

    void destory();

    /**
     * Returns the phone number as currently entered on the screen.
     */
    String getInputPhoneNum();

    void showProcessDialog(String content);

    void dismissProcessDialog();

    void showToast(String content);

    Handler getHandler();

    static final String TYPE_PHONECODE_LOGIN = "PHONECODE_LOGIN";
    static final String TYPE_ACCOUNT_CREATE = "ACCOUNT_CREATE";
    /**
     * The constant name and its string value differ here, so match on the value.
     */
    static final String TYPE_BINDDEVICE_VERIFY = "PHONECODE_VERIFY";

    static final int TOAST_INFO = 1;
    static final int TOAST_ERROR = 2;
    static final int TOAST_SUCCESS = 3;
    @IntDef({TOAST_INFO, TOAST_ERROR, TOAST_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    @interface ToastType {
    }

    /**
     * The second argument must be TOAST_INFO, TOAST_ERROR or TOAST_SUCCESS, enforced by the IntDef
     * above.
     */
    void showToast(String content, @ToastType int toastType);

}
