/*
 * Reads the logout reply as a boolean string: only "true", in any letter case such as "TRUE",
 * counts as success.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.Interfaces.ILogoutCall;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.pnf.dex2jar0;

import java.util.Map;

public final class LogoutCallback extends ResultCallback<String> {

    final TokenFetcher tokenFetcher;
    final ILogoutCall callback;

    public LogoutCallback(TokenFetcher tokenFetcher, final ILogoutCall callback){
        this.tokenFetcher = tokenFetcher;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Any other reply, null or empty included, fails with a null message, key and map, so the
        // listener must accept nulls.
        if(!TextUtils.isEmpty(data) && data.equalsIgnoreCase("true"))
            callback.onSuccess();
        else
            callback.onFailed(null, null, null);

    }

    @Override
    public void onFailure(String message, String key, Map value) {
        callback.onFailed(message, key, value);
    }
}
