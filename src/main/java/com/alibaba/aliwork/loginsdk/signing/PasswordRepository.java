/*
 * Adds the app code twice, as "__appcode" and as "appCode", plus clientIp and deviceId, and sets
 * version "3.0". needSession is not touched here. SetPasswordInteractor assigns config before use.
 */
package com.alibaba.aliwork.loginsdk.signing;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.network.NetworkRequest;

public final class PasswordRepository {

    public static LoginConfig config;
    public static Cipher2 cipher;

    public static void addCommonParams(NetworkRequest r) {
        r.putParam("__appcode", config.getAppCode())
                .putParam("appCode", config.getAppCode())
                .putParam("clientIp", config.getClientIp())
                .putParam("deviceId", config.getDeviceId())
                .version = "3.0";

        Logger.error("PasswordRepository", "request:" + r.toString());
    }
}
