/*
 * Stub: stand-in for the Taobao sign-in page. The Taobao user signed in on this device is
 * `account` (null: nobody, the sign-in fails as cancelled). Success hands over the authorisation
 * code "TAOBAO:<account>", which the backend replacement knows from its externalUsers table.
 */
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.taobao.tae.sdk.callback.LoginCallback;
import com.taobao.tae.sdk.model.Session;

public class LoginService {
    public static volatile String account;

    public void showLogin(Activity activity, LoginCallback callback) {
        // This stub never shows a page, and the activity argument is not used: the callback is
        // answered at once on the calling thread, whereas the SDK's showLogin opens its sign-in
        // page and answers only when that page finishes.
        String user = account;
        if (user == null) {
            callback.onFailure(10003, "Taobao sign-in cancelled");
        } else {
            callback.onSuccess(new Session("TAOBAO:" + user));
        }
    }
}
