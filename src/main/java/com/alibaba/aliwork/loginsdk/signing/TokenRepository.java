/*
 * Builds and decorates requests for the token endpoints. createValidateRequest makes a POST to the
 * validate endpoint carrying the access token. addCommonParams adds appCode, clientIp, deviceId
 * and version "3.0", then logs the request. Both read the static config, which must be set before
 * use.
 */
package com.alibaba.aliwork.loginsdk.signing;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;

public final class TokenRepository {

    public static LoginConfig config;
    public static Cipher2 cipher;

    public static NetworkRequest createValidateRequest(final String accessToken) {
        NetworkRequest request = new NetworkRequest();
        request.path = "/sso/authorize/validateAccessToken.do";
        request.method = Method.POST;
        request.needSession = false;

        request.putParam("accessToken", accessToken);

        // Common params go in after the token, and addCommonParams does not touch needSession, so
        // the false set above stays.
        addCommonParams(request);

        return request;
    }

    public static void addCommonParams(NetworkRequest r) {
        r.putParam("appCode", config.getAppCode())
                .putParam("clientIp", config.getClientIp())
                .putParam("deviceId", config.getDeviceId())
                .version = "3.0";

        Logger.error("TokenRepository", "request:" + r.toString());
    }
}
