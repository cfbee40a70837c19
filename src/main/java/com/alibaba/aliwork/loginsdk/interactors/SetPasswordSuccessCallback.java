/*
 * Treats any successful reply as done. It first marks the stored account status as "0" through
 * markInvalid, then calls onSuccess without reading the result.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.Interfaces.ISetPasswordCall;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

public final class SetPasswordSuccessCallback extends ResultCallback<String> {

    final SetPasswordInteractor setPasswordInteractor;
    final ISetPasswordCall callback;

    public SetPasswordSuccessCallback(final SetPasswordInteractor setPasswordInteractor,
                                      final ISetPasswordCall callback){
        this.setPasswordInteractor = setPasswordInteractor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Storage is updated before the caller is told. Failures keep only the message and key.
        setPasswordInteractor.sdk.markInvalid();
        callback.onSuccess();
    }

    @Override
    public void onFailure(String message, String key, Map value) {
        callback.onFailed(message, key);
    }
}
