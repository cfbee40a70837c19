/*
 * Declares what a verification login screen must offer: toasts, resetting a verification URL, a
 * loading indicator, an error dialog and teardown, plus an account key string.
 */
package com.alibaba.aliwork.bundle.login.ui.view;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface VerifyLoginView {
    public static final String KEY_ACCOUNT = "Account";
    void showToast(String msg);

    void resetVerficationUrl(String url);

    void destroy();

    void showLoading();

    void hideLoading();

    void showErrorDialog(String title, String msg);

    static final int TOAST_INFO = 1;
    static final int TOAST_ERROR = 2;
    static final int TOAST_SUCCESS = 3;
    /**
     * Retained only in source, so the annotation constrains toastType at lint time and not at
     * runtime.
     */
    @IntDef({TOAST_INFO, TOAST_ERROR, TOAST_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    @interface ToastType {
    }

    void showToast(String content, @ToastType int toastType);
}
