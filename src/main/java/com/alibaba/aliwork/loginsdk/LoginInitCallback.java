package com.alibaba.aliwork.loginsdk;

import android.app.Activity;

import com.alibaba.aliwork.loginsdk.TaobaoLogin.TaobaoLoginCallBack;
import com.pnf.dex2jar0;
import com.taobao.tae.sdk.callback.InitResultCallback;

/**
 * On success it reports onInitOk first and then continues through TaobaoLogin.showLogin with the
 * same activity. On failure only the message is forwarded.
 */
final class LoginInitCallback implements InitResultCallback {

    final Activity activity;
    final TaobaoLoginCallBack loginCallback;

    LoginInitCallback(TaobaoLoginCallBack loginCallback, Activity activity) {
        this.loginCallback = loginCallback;
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        loginCallback.onFailed(msg);
    }

    @Override
    public void onSuccess() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        loginCallback.onInitOk();
        TaobaoLogin.showLogin(activity, loginCallback);
    }
}
