package com.alibaba.aliwork.bundle.login;

/**
 * 登录模块的启动参数
 */
public interface LoginConfig {

    /**
     * 应用标识
     * @return appCode
     */
    String getAppCode();

    /**
     * @return rsa公钥，进行加密传输
     */
    String getRsaKey();

    /**
     * 设备标识（手机设备ID）
     */
    String getDeviceId();

    /**
     * 客户端IP
     */
    String getClientIp();

    /**
     * 验证码获取地址
     */
    String getImageVerifyBaseUrl();

    /**
     * 登录成功后的回调
     */
    void onLogin(boolean byReLoginControl);
}
