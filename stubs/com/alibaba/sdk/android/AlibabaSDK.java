/*
 * Stub: stand-in for the Alibaba (Baichuan) SDK entry that the Taobao sign-in runs on. Init
 * succeeds on the calling thread; the only service is the stand-in login.LoginService.
 */
package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.login.LoginService;
import com.taobao.tae.sdk.callback.InitResultCallback;

public final class AlibabaSDK {
    private static Environment environment = Environment.ONLINE;
    private static final LoginService LOGIN = new LoginService();

    private AlibabaSDK() {
    }

    public static void setEnvironment(Environment env) {
        environment = env;
    }

    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onSuccess();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type == LoginService.class ? (T) LOGIN : null;
    }

    public static String getVersion() {
        return "stand-in";
    }
}
