/*
 * Handles the token step of a third-party login and chains the user step after it. When the result
 * carries non-empty access and refresh tokens, they are saved to the interactor's SessionStore. A
 * validate request built from the access token is then sent through the interactor's
 * LoginDispatcher, and UserLoginCallback stores the user and completes the login. So
 * callback.onSuccess is reached only after both requests succeed, while a failure in either step
 * reaches callback.onFailed.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.Interfaces;
import com.alibaba.aliwork.loginsdk.model.TokenEntity;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;

import java.util.Map;

public final class ThirdpartyTokenLoginCallback extends ResultCallback<TokenEntity> {
    final ThirdpartyLoginInteractor interactor;
    final Interfaces.ThirdpartyLoginCall callback;

    public ThirdpartyTokenLoginCallback(ThirdpartyLoginInteractor interactor,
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
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                interactor.loginClient.saveTokens(accessToken, refreshToken, validityTime);
                // load the user with the new access token
                interactor.requestSender.send(TokenRepository.createValidateRequest(accessToken),
                        new UserLoginCallback(interactor, callback), null);
            } else {
                callback.onFailed("ERROR_NOCONTENT",
                                  "ERROR_NOCONTENT", null);
            }
        } else {
            // A null entity reports an empty message, unlike the empty-token case, which repeats
            // the code as the message.
            callback.onFailed("ERROR_NOCONTENT", "", null);
        }
    }

    @Override
    public void onFailure(String code, String msg, Map failureInfos) {
        callback.onFailed(code, msg, failureInfos);
    }
}
