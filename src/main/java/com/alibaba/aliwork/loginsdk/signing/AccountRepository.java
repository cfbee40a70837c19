/*
 * Adds appCode, clientIp and deviceId from the static config, clears needSession and sets version
 * "3.0", then logs the request at debug level. config must be assigned, as AccountInteractor does,
 * before the first call.
 */
package com.alibaba.aliwork.loginsdk.signing;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.network.NetworkRequest;

public final class AccountRepository {

    public static LoginConfig config;
    public static Cipher2 cipher;

    public static void addCommonParams(NetworkRequest request) {
        NetworkRequest withParams = request.putParam("appCode", config.getAppCode())
                .putParam("clientIp", config.getClientIp())
                .putParam("deviceId", config.getDeviceId());
        withParams.needSession = false;
        withParams.version = "3.0";

        Logger.debug("AccountRepository", "request:" + request.toString());
    }
}
