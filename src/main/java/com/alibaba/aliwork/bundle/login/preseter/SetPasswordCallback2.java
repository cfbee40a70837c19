/*
 * Reports the outcome of a password-set request to a PasswordSetPresenter: both outcomes hide the
 * loading indicator when a view is attached, then failure shows an error toast and success
 * announces login.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.Interfaces.ISetPasswordCall;

/**
 * 设置密码请求回调
 *
 */
public final class SetPasswordCallback2 implements ISetPasswordCall {

    final PasswordSetPresenter presenter;

    public SetPasswordCallback2(PasswordSetPresenter passwordSetPresenter) {
        this.presenter = passwordSetPresenter;
    }

    @Override
    public void onFailed(String code, String message) {
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        // No bundle arrives with this failure, so null is passed; the toast goes through the
        // presenter rather than the view and is not gated by the null check above.
        String errorMsg = ErrorMessages.getErrorMessage(code, message, null);
        this.presenter.showToast(errorMsg);
    }

    @Override
    public void onSuccess() {
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        LoginServiceImpl.getInstance().notifyLoginSuccess(false);
    }
}
