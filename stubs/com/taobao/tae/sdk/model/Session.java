/* Stub: stand-in for the Taobao sign-in SDK (TAE) session: the authorisation code it hands over. */
package com.taobao.tae.sdk.model;

public class Session {
    private final String authorizationCode;

    public Session(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
