/*
 * Runs the token step of a third-party login and, on a usable result, the user step. It saves
 * non-empty access and refresh tokens with their validity time. It then sends a validate request
 * for the access token, whose UserLoginCallback stores the user and signals success. Unlike the
 * other two token login callbacks, a null entity gets ERROR_NOCONTENT as both code and message,
 * the same as the empty-token case.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.Interfaces;
import com.alibaba.aliwork.loginsdk.model.TokenEntity;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;

import java.util.Map;

public final class ThirdpartyTokenLoginStrictCallback extends ResultCallback<TokenEntity> {
    final ThirdpartyLoginInteractor interactor;
    final Interfaces.ThirdpartyLoginCall callback;

    public ThirdpartyTokenLoginStrictCallback(ThirdpartyLoginInteractor interactor,
            Interfaces.ThirdpartyLoginCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TokenEntity entity) {
        if (entity != null) {
            String accessToken = entity.getAccessToken();
            String refreshToken = entity.getRefreshToken();
            long validityTime = entity.getValidityTime();
            // Both tokens must be non-empty; one missing token fails the whole login, and nothing
            // is saved.
            if (TextUtils.isEmpty(accessToken) == false
                && TextUtils.isEmpty(refreshToken) == false) {
                interactor.loginClient.saveTokens(accessToken, refreshToken, validityTime);
                // load the user with the new access token
                interactor.requestSender.send(TokenRepository.createValidateRequest(accessToken),
                    new UserLoginCallback(interactor, callback), null);
            } else {
                callback.onFailed("ERROR_NOCONTENT",
                                  "ERROR_NOCONTENT", null);
            }
        } else {
            callback.onFailed("ERROR_NOCONTENT",
                              "ERROR_NOCONTENT", null);
        }
    }

    @Override
    public void onFailure(String code, String msg, Map failureInfos) {
        callback.onFailed(code, msg, failureInfos);
    }
}
