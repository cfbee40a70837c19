/*
 * Stand-in for the Alipay sign-in SDK's AuthTask (the maker's, not fetched). Nobody is signed in
 * to Alipay on this device unless `account` is set (a test's own call): then every request
 * answers "user cancelled" (resultStatus 6001). With an account, a signed auth string answers in
 * the SDK's result format with auth_code "ALIPAY:<account>", which the backend replacement knows
 * from its externalUsers table.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {
    public static volatile String account;

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once with no screen; the Alipay SDK's auth opens Alipay for the user to approve.
     */
    public String auth(String authInfo) {
        String user = account;
        if (user == null || !authInfo.contains("&sign=\"")) {
            return "resultStatus={6001};memo={用户取消};result={}";
        }
        return "resultStatus={9000};memo={};result={success=\"true\"&auth_code=\"ALIPAY:" + user
                + "\"&result_code=\"200\"&user_id=\"" + user + "\"}";
    }

    public String auth(String authInfo, boolean showLoading) {
        return auth(authInfo);
    }
}
