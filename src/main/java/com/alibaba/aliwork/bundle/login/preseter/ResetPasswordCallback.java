/*
 * Handles the result of a password reset for PasswordSetPresenter. Success shows a confirmation
 * and closes the view. Error 1020 shows the wrong-password message, and other codes show the SDK's
 * mapped text. The loading indicator is hidden whenever a view is attached.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ISetPasswordCall;

public final class ResetPasswordCallback implements ISetPasswordCall {
    final PasswordSetPresenter presenter;

    public ResetPasswordCallback(PasswordSetPresenter passwordSetPresenter) {
        this.presenter = passwordSetPresenter;
    }

    @Override
    public void onSuccess() {
        // The confirmation is shown before the view check, so it appears even after detach.
        this.presenter.showToast(this.presenter.context.getString(LoginResourceIds.setting_success));
        if(this.presenter.view != null) {
            this.presenter.view.hideLoading();
            this.presenter.view.destory();
        }
    }

    @Override
    public void onFailed(String errCode, String errMsg) {
        if(this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        if("1020".equals(errCode)) {
            this.presenter.showToast(this.presenter.context.getString(LoginResourceIds.err_password_wrong));
        }else{
            this.presenter.showToast(ErrorMessages.getErrorMessage(errCode, errMsg, null));
        }

    }
}
