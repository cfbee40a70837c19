/*
 * Adapts the SDK's LoginCallback to TaobaoLoginCallBack. A session on success is passed through as
 * it is, while on failure only the message goes on and the numeric code is dropped.
 */
package com.alibaba.aliwork.loginsdk;

import com.alibaba.aliwork.loginsdk.TaobaoLogin.TaobaoLoginCallBack;
import com.taobao.tae.sdk.callback.LoginCallback;
import com.taobao.tae.sdk.model.Session;

final class LoginCallbackAdapter extends LoginCallback {

    final TaobaoLoginCallBack loginCallback;

    LoginCallbackAdapter(TaobaoLoginCallBack loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onFailure(int code, String msg) {
        loginCallback.onFailed(msg);
    }

    @Override
    public void onSuccess(Session session) {
        loginCallback.onSuccess(session);
    }
}
