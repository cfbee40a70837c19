/*
 * Handles the result of setting a password for PasswordSetPresenter. Success shows a confirmation
 * and closes the view. Failure hides the loading indicator and shows the SDK's mapped error for
 * any code. Messages use presenter.showToast, so they appear whether or not a view is attached.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ISetPasswordCall;

public final class SetPasswordCallback implements ISetPasswordCall {
    final PasswordSetPresenter presenter;
    public SetPasswordCallback(PasswordSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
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
        this.presenter.showToast(ErrorMessages.getErrorMessage(errCode, errMsg, null));
    }
}
