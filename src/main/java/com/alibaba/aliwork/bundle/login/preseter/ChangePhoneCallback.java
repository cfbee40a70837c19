/*
 * Handles the answer to a phone-number change started from a PasswordSetPresenter. On success it
 * shows a confirmation, logs out, sends a logout event, starts a new login and closes the view, so
 * the user must sign in again. On failure, code 1004 shows the new-phone-exists message and any
 * other code shows the SDK's error text.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginStateEvent;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.IChangePhoneNumCall;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.Map;

public final class ChangePhoneCallback implements IChangePhoneNumCall {
    final PasswordSetPresenter presenter;
    public ChangePhoneCallback(PasswordSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        if(this.presenter.view != null) {

            this.presenter.view.hideLoading();
        }
        // Messages go through presenter.showToast, which uses the presenter's application context,
        // so they do not depend on an attached view.
        this.presenter.showToast(this.presenter.context.getString(LoginResourceIds.setting_account_ok));
        LoginServiceImpl.getInstance().logout();
        BundleLoader.getBundleContext().sendEvent(LoginStateEvent.forLogout());
        LoginServiceImpl.getInstance().login(this.presenter.context);
        if(this.presenter.view != null) {
            this.presenter.view.destory();
        }

    }

    @Override
    public void onFailed(String errCode, String errMsg,
                         Map<String, String> result) {
        if(this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        if("1004".equals(errCode)) {
            this.presenter.showToast(this.presenter.context.getString(LoginResourceIds.err_new_phone_exist));
        } else {

            this.presenter.showToast(ErrorMessages.getErrorMessage(errCode, errMsg,null));
        }
    }
}
