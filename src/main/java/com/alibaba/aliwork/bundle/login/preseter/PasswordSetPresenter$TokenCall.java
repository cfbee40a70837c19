package com.alibaba.aliwork.bundle.login.preseter;

/**
 * Single-method callback that signals success. It carries no result and has no failure path.
 */
interface PasswordSetPresenter$TokenCall {
    void onSuccess();
}
