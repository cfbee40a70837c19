/*
 * Immutable outcome of a call: a string code, an optional message that carries the body on
 * success, and an optional cause. The static factories decide which of these are set.
 */
package com.alibaba.aliwork.network;

import com.alibaba.fastjson.JSON;

public final class NetworkResponse {

    public final Throwable cause;
    public final String    code;
    public final String    message;

    private NetworkResponse(String code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    /**
     * ofCode(200, body) yields the code "200", which isSuccess accepts.
     */
    public static NetworkResponse ofCode(int code, String message) {
        return new NetworkResponse(String.valueOf(code), message, null);
    }

    public static NetworkResponse ofMessage(String errorCode, String message) {
        return new NetworkResponse(errorCode, message, null);
    }

    public static NetworkResponse ofException(String errorCode, Throwable cause) {
        return new NetworkResponse(errorCode, null, cause);
    }

    public final <T> T parseBody(Class<T> bodyType) {
        try {
            // Any parse error yields null, and so does a null message.
            return JSON.parseObject(message, bodyType);
        } catch (Exception ignored) {
            return null;
        }
    }

    public final boolean isSuccess() {
        try {
            // Non-numeric codes such as ReturnCode.ERROR_NETWORK, or a null code, fail the parse
            // and count as failure; "204" passes and "304" does not.
            int code = Integer.valueOf(this.code);
            return code >= 200 && code < 300;
        } catch (Exception ignored) {
            return false;
        }
    }

}
