/*
 * Last step of the token flow. It stores the validated user's account data through
 * SessionStore.saveUser, then reports success. Failures go straight to the login callback.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.model.UserEntity;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

final class UserInfoListener extends ResultCallback<UserEntity> {

    final TokenQueryListener tokenQueryListener;

    UserInfoListener(final TokenQueryListener tokenQueryListener){
        this.tokenQueryListener = tokenQueryListener;
    }

    @Override
    public void onSuccess(final UserEntity userInfo) {
        // saveUser ignores a null user, yet success is still reported.
        tokenQueryListener.tokenFetcher.sdk.saveUser(userInfo);
        tokenQueryListener.callback.onSuccess();
    }

    @Override
    public void onFailure(String message, String key, Map value) {
        tokenQueryListener.callback.onFailed(message, key, value);
    }
}
