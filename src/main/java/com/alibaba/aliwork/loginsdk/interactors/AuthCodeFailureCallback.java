/*
 * Hands a non-empty auth code to the given TokenFetcher so the token and user steps run. A request
 * failure is forwarded with its message, key and map unchanged.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.pnf.dex2jar0;

import java.util.Map;

public final class AuthCodeFailureCallback extends ResultCallback<String> {

    final TokenFetcher tokenFetcher;
    final ILoginRequstCall callback;

    public AuthCodeFailureCallback(TokenFetcher tokenFetcher,
                                   ILoginRequstCall callback) {
        this.tokenFetcher = tokenFetcher;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String authCode) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if(!TextUtils.isEmpty(authCode)) {
            tokenFetcher.fetchAccessToken(authCode, callback);
        }else {
            // Reached for a null or empty code. The failure carries "authcode_empty", an empty key
            // and a null map.
            callback.onFailed("authcode_empty", "", null);
        }
    }

    @Override
    public void onFailure(String message, String key, Map value) {
        callback.onFailed(message, key, value);
    }
}
