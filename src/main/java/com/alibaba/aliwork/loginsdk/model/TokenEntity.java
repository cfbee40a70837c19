/*
 * Serializable holder for an access token, a refresh token and a validity time, each read and
 * written only through a plain getter and setter.
 */
package com.alibaba.aliwork.loginsdk.model;

import java.io.Serializable;

public class TokenEntity implements Serializable {

    private String accessToken;
    private String refreshToken;
    /**
     * Stored exactly as given to the setter; no conversion or check is applied here.
     */
    private long   validityTime;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * 返回失效时间
     */
    public long getValidityTime() {
        return validityTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }
}
