/*
 * Carries one value, the app secret, which is set once in the constructor and read back through
 * getAppSecret.
 */
package com.alibaba.wukong.auth;

/**
 * What the app tells the SDK about itself before init.
 */
public class DeviceInfo {
    private final String appSecret;

    public DeviceInfo(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
