/*
 * Turns an auth-code reply into the access-token step. A non-empty code starts fetchAccessToken on
 * a new TokenFetcher built from the interactor's store, config, cipher and handler. An empty or
 * null code, or a failed request, goes to the login callback's onFailed.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.pnf.dex2jar0;

import java.util.Map;

public final class AuthCodeCallback extends ResultCallback<String> {

    final AccountInteractor interactor;
    final ILoginRequstCall callback;

    public AuthCodeCallback(AccountInteractor interactor,
                            final ILoginRequstCall callback){
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String authCode) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!TextUtils.isEmpty(authCode)) {
            // Building a TokenFetcher here also reassigns LoginRepository's static config and
            // cipher.
            new TokenFetcher(
                    interactor.sdk,
                    interactor.config,
                    interactor.cipher,
                    interactor.requestHandler)
                    .fetchAccessToken(authCode, callback);
        }else {
            callback.onFailed("AuthCode is Null", "AuthCode is Null", null);
        }
    }

    @Override
    public void onFailure(String message, String key, Map value) {
        callback.onFailed(message, key, value);
    }
}
