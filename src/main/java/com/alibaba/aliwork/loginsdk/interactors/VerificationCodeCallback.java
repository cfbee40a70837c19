package com.alibaba.aliwork.loginsdk.interactors;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.Interfaces;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;

import java.util.Map;

public final class VerificationCodeCallback extends ResultCallback<String> {
    final VerificationInteractor interactor;
    final Interfaces.IGetVerficationCall callback;

    public VerificationCodeCallback(VerificationInteractor interactor,
                                    Interfaces.IGetVerficationCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String verificationCode) {
        // The result must be a String. Any other type throws ClassCastException here.
        // A null or empty code is reported as ERROR_NOCONTENT instead of being passed to the
        // caller.
        if (!TextUtils.isEmpty(verificationCode)) {
            callback.onSuccess(verificationCode);
        } else {
            callback.onFailed("ERROR_NOCONTENT",
                    "ERROR_NOCONTENT", null);
        }
    }

    @Override
    public void onFailure(String code, String msg, Map failureInfos) {
        callback.onFailed(code, msg, failureInfos);
    }
}
