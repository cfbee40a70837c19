/*
 * Turns the result of an access-token query into a call on LoginService.IQuireAccessTokenListener.
 * On success with a non-empty access token and refresh token, it stores both with their validity
 * time through the interactor's SessionStore and then reports success. Any other success result
 * becomes ERROR_NOCONTENT. A failure passes its code, message and details through unchanged.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.model.TokenEntity;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

final class AccessTokenQueryCallback extends ResultCallback<TokenEntity> {

    final TokenInteractor interactor;
    final LoginService.IQuireAccessTokenListener callback;

    AccessTokenQueryCallback(TokenInteractor interactor,
                             LoginService.IQuireAccessTokenListener callback) {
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
                // Saving comes first, so if saveTokens throws, the listener is never told of
                // success.
                interactor.loginClient.saveTokens(accessToken, refreshToken,validityTime);
                callback.onQuireSuccess(entity);
            } else {
                callback.onQuireFailed("ERROR_NOCONTENT",
                        "ERROR_NOCONTENT", null);
            }
        } else {
            callback.onQuireFailed("ERROR_NOCONTENT",
                    "ERROR_NOCONTENT", null);
        }
    }

    @Override
    public void onFailure(String code, String msg,
                          Map failureInfos) {
        callback.onQuireFailed(code, msg, failureInfos);
    }

}
