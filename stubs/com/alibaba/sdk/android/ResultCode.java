/*
 * Stand-in for the OneSDK (the maker's SDK, not served by any registry): the result codes an SDK screen hands back.
 */
package com.alibaba.sdk.android;

public final class ResultCode {
    public static final ResultCode USER_CANCEL = new ResultCode(10003, "user cancel");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
