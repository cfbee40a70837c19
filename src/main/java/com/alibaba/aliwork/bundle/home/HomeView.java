/*
 * Callbacks the home screen exposes to its presenter, plus the storage key of the account-created
 * flag that HomeActivity checks.
 */
package com.alibaba.aliwork.bundle.home;

public interface HomeView {
    public static final String KEY_CREATE_ACCOUNT_SUCCESS = "key_create_account_success";
    void quirEmployeeAppInfoSuccess();
    void showToast(String message);
}
