/*
 * Callback contract for token authentication. The implementation supplies the token, the auth URI
 * and the URIs exempt from auth. It receives the OK or server-error outcome and is told when a
 * token is required or has become invalid.
 */
package com.selrovel.protocol.android;

import java.util.List;

public interface TokenListener {

    public String token();

    public String authUri();

    public List<String> noAuthUris();

    public void tokenAuthResult(AuthResult auth);

    public void tokenRequired();

    public void tokenInvalid();

    public static enum AuthResult {
        OK,
        SERVER_ERROR
    }
}
