/*
 * Receives the outcome of the Alipay authorization task that AlipaySignCallback starts, and reads
 * the presenter, activity and login way through that callback's fields. On success it closes the
 * progress dialog and opens the third-party bind screen with the returned auth code. On failure it
 * closes the dialog and shows any non-empty error text.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.ui.activity.ThirdpartyBindDeviceActivity;
import com.alibaba.aliwork.tools.alipay.AlipayService.AlipayLoginCallBack;
import com.alibaba.aliwork.tools.alipay.domains.AlipayAuthResult;

final class AlipayLoginCallback implements AlipayLoginCallBack {
    private final AlipaySignCallback callback;
    AlipayLoginCallback(AlipaySignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLogin(AlipayAuthResult result) {

        if (this.callback.presenter.view != null) {
            this.callback.presenter.view.dismissProcessDialog();
        }
        // The bind screen is started even when no view is attached; only the dialog call depends
        // on the view.
        Intent intent = ThirdpartyBindDeviceActivity.newIntent(this.callback.activity, this.callback.loginWay, result.getAuthCode());
        this.callback.activity.startActivity(intent);
    }

    @Override
    public void onFailed(String errMsg) {
        if (this.callback.presenter.view != null) {
            this.callback.presenter.view.dismissProcessDialog();
            if (!TextUtils.isEmpty(errMsg)) {
                this.callback.presenter.view.showToast(errMsg);
            }
        }
    }
}
