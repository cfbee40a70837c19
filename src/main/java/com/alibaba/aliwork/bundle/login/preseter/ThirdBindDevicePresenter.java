/*
 * The operations the third-party bind screen calls on its presenter, from external-auth login
 * through code sending to device binding.
 */
package com.alibaba.aliwork.bundle.login.preseter;

public interface ThirdBindDevicePresenter<T> {

    void attachView(T view);

    void bucLogin(String authCode);

    void sendVerificationCode(String phone);

    void bindDevice(String verificationCode, String phone);

    boolean checkPhoneNum(String phone);

    void detachView();
}
