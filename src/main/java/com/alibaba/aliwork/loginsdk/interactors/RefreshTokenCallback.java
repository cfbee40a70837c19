/*
 * Reports a token refresh to LoginService.IRefreshTokenListener. A success result with non-empty
 * access and refresh tokens is saved to the interactor's SessionStore with its validity time and
 * then reported as success. A null entity or an empty token is reported as a plain failure. The
 * listener may be null; then the tokens are still saved, but nothing is reported.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.loginsdk.model.TokenEntity;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

public final class RefreshTokenCallback extends ResultCallback<TokenEntity> {
    final TokenInteractor interactor;
    final LoginService.IRefreshTokenListener callback;

    public RefreshTokenCallback(TokenInteractor interactor,
                                LoginService.IRefreshTokenListener callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TokenEntity entity) {
        if (entity != null) {
            String accessToken = entity.getAccessToken();
            String refreshToken = entity.getRefreshToken();
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                interactor.loginClient.saveTokens(accessToken, refreshToken, entity.getValidityTime());
                if (callback != null)
                    callback.onRefreshSuccess();
            } else {
                if (callback != null)
                    callback.onRefreshFailed();
            }
        } else {
            if (callback != null)
                callback.onRefreshFailed();
        }
    }

    @Override
    public void onFailure(String code, String msg, Map failureInfos) {


        // Failures are split into two kinds: the codes NetworkError and RequestCanceled go to
        // onNetworkError, and any other code goes to onRefreshFailed. The message and details are
        // not passed on.
        if (callback != null) {
            // cancelled requests are reported like network errors
            if ("NetworkError".equals(code) || "RequestCanceled".equals(code))
                callback.onNetworkError();
            else
                callback.onRefreshFailed();
        }
    }
}
