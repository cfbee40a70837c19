/*
 * Wraps the AlibabaSDK login. init starts the SDK once, guarded by the initialized and
 * initializing flags. showLogin opens the SDK's login screen only while initialized is true.
 * Results reach a TaobaoLoginCallBack through adapter callbacks.
 */
package com.alibaba.aliwork.loginsdk;

import android.app.Activity;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.Environment;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.taobao.tae.sdk.model.Session;

/**
 * 阿里百川登录
 */
public final class TaobaoLogin {

    static boolean initialized = false;
    static volatile boolean initializing = false;

    public static void init(Activity activity, TaobaoLoginCallBack callback) {
        InitResultCallback taobaoLoginCallback = new LoginInitCallback(callback, activity);
        // A call made while a first init is still running takes the else branch and gets the
        // callback's onSuccess at once, without waiting for that init.
        if (!initialized && !initializing) {
            initializing = true;
            AlibabaSDK.setEnvironment(Environment.ONLINE);
            AlibabaSDK.asyncInit(activity, new InitCallbackProxy(taobaoLoginCallback));
        } else {
            taobaoLoginCallback.onSuccess();
        }
    }

    // Clears the in-progress flag once initialization has finished
    static boolean resetInitializing() {
        initializing = false;
        return false;
    }

    static void showLogin(Activity activity, TaobaoLoginCallBack callback) {
        com.alibaba.sdk.android.login.LoginService service = AlibabaSDK.getService(com.alibaba.sdk.android.login.LoginService.class);
        // When the service is missing or initialized is false, the failure message comes from the
        // login_initialize_failed string resource.
        if (service != null && initialized) {
            service.showLogin(activity, new LoginCallbackAdapter(callback));
        } else {
            callback.onFailed(activity.getResources().getString(LoginResourceIds.login_initialize_failed));
        }
    }

    public interface TaobaoLoginCallBack {
        void onSuccess(Session session);

        void onInitOk();

        void onFailed(String message);
    }
}
