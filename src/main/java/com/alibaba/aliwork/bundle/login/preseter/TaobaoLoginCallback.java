/*
 * Receives Taobao login events started by LoginPresenter.loginWithType for login way 20. When the
 * SDK finishes initializing, the progress dialog is closed. On success, the session's
 * authorization code and the login way are passed to the third-party bind screen. On failure, the
 * dialog is closed and the message is shown.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.aliwork.bundle.login.ui.activity.ThirdpartyBindDeviceActivity;
import com.alibaba.aliwork.loginsdk.TaobaoLogin.TaobaoLoginCallBack;
import com.taobao.tae.sdk.model.Session;

final class TaobaoLoginCallback implements TaobaoLoginCallBack {
    private final LoginPresenter presenter;
    private final Activity activity;
    private final int loginWay;

    TaobaoLoginCallback(LoginPresenter presenter, Activity activity, int loginWay) {
        this.presenter = presenter;
        this.activity = activity;
        this.loginWay = loginWay;
    }

    @Override
    public void onInitOk() {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }
    }

    @Override
    public void onSuccess(Session session) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
        }
        // The bind screen is opened from the activity given at construction, even when no view is
        // attached.
        Intent intent = ThirdpartyBindDeviceActivity.newIntent(this.activity, this.loginWay, session.getAuthorizationCode());
        this.activity.startActivity(intent);
    }

    @Override
    public void onFailed(String errMsg) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
            this.presenter.view.showToast(errMsg);
        }
    }
}
