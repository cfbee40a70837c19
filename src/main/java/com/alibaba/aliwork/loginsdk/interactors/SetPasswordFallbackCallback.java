/*
 * On a successful request, sets the stored account status to "0" through SessionStore.markInvalid,
 * then reports success. The reply body is ignored. Failures pass on the message and key without
 * the map.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.Interfaces.ISetPasswordCall;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

public final class SetPasswordFallbackCallback extends ResultCallback<String> {

    final SetPasswordInteractor setPasswordInteractor;
    final ISetPasswordCall callback;

    public SetPasswordFallbackCallback(final SetPasswordInteractor setPasswordInteractor,
                                      final ISetPasswordCall callback){
        this.setPasswordInteractor = setPasswordInteractor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Runs before onSuccess, so the caller sees the updated status.
        setPasswordInteractor.sdk.markInvalid();
        callback.onSuccess();
    }

    @Override
    public void onFailure(String message, String key, Map value) {
        callback.onFailed(message, key);
    }
}
