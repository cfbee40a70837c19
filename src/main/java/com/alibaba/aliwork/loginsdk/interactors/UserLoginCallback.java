/*
 * Finishes a third-party login after the token step. The returned user, as received, is saved to
 * the interactor's SessionStore, and then callback.onSuccess is called. A failure is passed to
 * callback.onFailed with its code, message and details.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.Interfaces;
import com.alibaba.aliwork.loginsdk.model.UserEntity;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

final class UserLoginCallback extends ResultCallback<UserEntity> {
    final ThirdpartyLoginInteractor interactor;
    final Interfaces.ThirdpartyLoginCall callback;

    UserLoginCallback(ThirdpartyLoginInteractor interactor, Interfaces.ThirdpartyLoginCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserEntity user) {
        interactor.loginClient.saveUser(user);
        callback.onSuccess();
    }

    @Override
    public void onFailure(String code, String msg, Map failureInfos) {
        callback.onFailed(code, msg, failureInfos);
    }
}
