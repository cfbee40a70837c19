/*
 * Declares what a login screen must provide to its caller: a progress dialog, toasts, an error
 * dialog and a Context, with toast kinds limited to three int constants.
 */
package com.alibaba.aliwork.bundle.login.ui.view;

import android.content.Context;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LoginView {
    void showProcessDialog(String title, boolean isCancelable);

    void dismissProcessDialog();

    void showToast(String content);

    Context getContext();

    void showErrorDialog(String title, String msg);

    void showToast(String content, @ToastType int toastType);

    int TOAST_INFO = 1;
    int TOAST_ERROR = 2;
    int TOAST_SUCCESS = 3;
    /**
     * IntDef lets lint reject any toastType other than these three values, and SOURCE retention
     * leaves no trace at runtime.
     */
    @IntDef({TOAST_INFO, TOAST_ERROR, TOAST_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    @interface ToastType {
    }
}
