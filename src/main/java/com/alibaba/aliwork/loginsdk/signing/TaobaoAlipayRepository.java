/*
 * Adds appCode, clientIp and deviceId from the static config, sets version "3.0" and clears
 * needSession on the request putParam returns, then logs it. config must be assigned before the
 * first call, or the getter call throws NullPointerException.
 */
package com.alibaba.aliwork.loginsdk.signing;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.network.NetworkRequest;

public final class TaobaoAlipayRepository {

    public static LoginConfig config;
    public static Cipher2 cipher;

    public static void addCommonParams(NetworkRequest r) {
        NetworkRequest withParams = r.putParam("appCode", config.getAppCode())
                .putParam("clientIp", config.getClientIp())
                .putParam("deviceId", config.getDeviceId());
        withParams.version = "3.0";
        withParams.needSession = false;

        Logger.error("TaobaoAlipayRepository", "request:" + r.toString());
    }
}
