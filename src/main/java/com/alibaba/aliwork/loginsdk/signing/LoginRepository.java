/*
 * Adds appCode, clientIp and deviceId from the static config, then clears needSession and sets
 * version "3.0" on the object putParam returns, and logs the request. TokenFetcher's constructor
 * assigns config and cipher.
 */
package com.alibaba.aliwork.loginsdk.signing;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.network.NetworkRequest;

public final class LoginRepository {

    public static LoginConfig config;
    public static Cipher2 cipher;

    public static void addCommonParams(NetworkRequest r) {
        NetworkRequest withParams = r.putParam("appCode", config.getAppCode())
                .putParam("clientIp", config.getClientIp())
                .putParam("deviceId", config.getDeviceId());
        withParams.needSession = false;
        withParams.version = "3.0";

        Logger.error("LoginRepository", "request:" + r.toString());
    }
}
