/*
 * Delivers an SSO ticket to LoginService.IGetSsoTicketCall. A non-empty ticket goes to onSuccess,
 * and a null or empty one is reported as ERROR_NOCONTENT. On failure only the error code is passed
 * on; the message and details map are dropped.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

public final class SsoTicketCallback  extends ResultCallback<String> {
    final TokenInteractor interactor;
    final LoginService.IGetSsoTicketCall callback;

    public SsoTicketCallback(TokenInteractor interactor,
                             LoginService.IGetSsoTicketCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String ssoTicket) {
        if (!TextUtils.isEmpty(ssoTicket)) {
            callback.onSuccess(ssoTicket);
        } else {
            callback.onFailed("ERROR_NOCONTENT");
        }
    }

    @Override
    public void onFailure(String code, String msg, Map failureInfos) {

        callback.onFailed(code);
    }
}
