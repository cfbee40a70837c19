/*
 * Passes the outcome of a sign-info request to Interfaces.AlipaySignInfoCall. The string result
 * goes to onSuccess as is, with no empty check. A failure keeps only its code and message and
 * drops the failure details map.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.Interfaces;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

public final class AlipaySignInfoCallback extends ResultCallback<String> {
    final ThirdpartyLoginInteractor interactor;
    final Interfaces.AlipaySignInfoCall callback;

    public AlipaySignInfoCallback(ThirdpartyLoginInteractor interactor,
                                  Interfaces.AlipaySignInfoCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String signInfo) {
        callback.onSuccess(signInfo);
    }

    @Override
    public void onFailure(String code, String msg, Map failureInfos) {
        callback.onFailed(code, msg);
    }

}
