/*
 * Holds the single LoginServiceImpl, created when this class is first initialized.
 */
package com.alibaba.aliwork.bundle.login;

final class LoginServiceHolder {
    static LoginServiceImpl instance = new LoginServiceImpl((byte) 0);
}
