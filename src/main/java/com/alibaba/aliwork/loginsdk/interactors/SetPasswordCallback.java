/*
 * Maps the set-password reply for the caller. "true" in any letter case means success, and any
 * other string fails with "ERROR_NOCONTENT" and an empty key.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.Interfaces.ISetPasswordCall;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.pnf.dex2jar0;

import java.util.Map;

public final class SetPasswordCallback extends ResultCallback<String> {

    final SetPasswordInteractor setPasswordInteractor;
    final ISetPasswordCall callback;

    public SetPasswordCallback(final SetPasswordInteractor setPasswordInteractor,
                               final ISetPasswordCall callback){
        this.setPasswordInteractor = setPasswordInteractor;
        this.callback = callback;
    }
    @Override
    public void onSuccess(String result) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (((String)result).equalsIgnoreCase("true"))
            callback.onSuccess();
        else
            callback.onFailed("ERROR_NOCONTENT", "");
    }

    @Override
    public void onFailure(String message, String key, Map value) {
        // ISetPasswordCall takes only a message and a key, so the map from the request failure is
        // dropped.
        callback.onFailed(message, key);
    }
}
