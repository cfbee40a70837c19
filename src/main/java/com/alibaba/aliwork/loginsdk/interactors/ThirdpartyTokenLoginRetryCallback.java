/*
 * Runs the token step of a third-party login. Non-empty access and refresh tokens are saved, then
 * a validate request for the access token is sent, and UserLoginCallback finishes the login by
 * storing the user. A null entity fails with ERROR_NOCONTENT and an empty message. Empty tokens
 * fail with ERROR_NOCONTENT as both code and message, and a request failure is passed through
 * unchanged.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.Interfaces;
import com.alibaba.aliwork.loginsdk.model.TokenEntity;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;

import java.util.Map;

public final class ThirdpartyTokenLoginRetryCallback extends ResultCallback<TokenEntity> {
    final ThirdpartyLoginInteractor interactor;
    final Interfaces.ThirdpartyLoginCall callback;
    public ThirdpartyTokenLoginRetryCallback(ThirdpartyLoginInteractor interactor, Interfaces.ThirdpartyLoginCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TokenEntity entity) {
        if (entity != null) {
            String accessToken = entity.getAccessToken();
            String refreshToken = entity.getRefreshToken();
            long validityTime = entity.getValidityTime();
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                interactor.loginClient.saveTokens(accessToken, refreshToken, validityTime);
                // load the user with the new access token
                interactor.requestSender.send(TokenRepository.createValidateRequest(accessToken), new UserLoginCallback(interactor, callback), null);
            } else {
                callback.onFailed("ERROR_NOCONTENT", "ERROR_NOCONTENT", null);
            }
        } else {
            callback.onFailed("ERROR_NOCONTENT", "", null);
        }
    }

    /**
     * Only failures of this token request arrive here; failures of the follow-up validate request
     * go through UserLoginCallback to the same listener.
     */
    @Override
    public void onFailure(String code, String msg, Map failureInfos) {
        callback.onFailed(code, msg, failureInfos);
    }
}
