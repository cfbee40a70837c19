/*
 * Takes the server's signature for the Alipay parameter string that LoginPresenter built, appends
 * it, and starts the Alipay authorization task, whose result goes to AlipayLoginCallback.
 * AlipayLoginCallback reads this class's package-visible fields, so one instance carries the
 * presenter, activity and login way through both steps.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.AlipaySignInfoCall;
import com.alibaba.aliwork.tools.alipay.AlipayAuthTask;

final class AlipaySignCallback implements AlipaySignInfoCall {
    final LoginPresenter presenter;
    final String signString;
    final Activity activity;
    final int loginWay;

    AlipaySignCallback(LoginPresenter presenter, String parameter, Activity activity, int loginWay) {
        this.presenter = presenter;
        this.signString = parameter;
        this.activity = activity;
        this.loginWay = loginWay;
    }

    @Override
    public void onSuccess(String sign) {
        if (!TextUtils.isEmpty(sign)) {
            // Example: a sign value of abc yields signString&sign="abc"&sign_type="RSA", with each
            // value in double quotes like the unsigned part.
            String signedString = this.signString + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
            new AlipayAuthTask(signedString, this.activity, new AlipayLoginCallback(this)).execute(new Void[0]);
        } else {
            if (this.presenter.view != null) {
                this.presenter.view.dismissProcessDialog();
                this.presenter.view.showToast(this.presenter.activity.getString(LoginResourceIds.sign_get_failed));
            }
        }
    }

    @Override
    public void onFailed(String errCode, String errMsg) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProcessDialog();
            this.presenter.view.showToast(ErrorMessages.getErrorMessage(errCode, errMsg, null));
        }
    }
}
