/*
 * After the phone-change request succeeds, records the new number as the account in SessionStore,
 * both in memory and in storage, then tells the caller. The server's result string is not
 * examined.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.Interfaces.IChangePhoneNumCall;
import com.alibaba.aliwork.loginsdk.network.ResultCallback;
import com.pnf.dex2jar0;

import java.util.Map;

public final class ChangePhoneCallback extends ResultCallback<String> {

    final AccountInteractor interactor;
    final String phoneNumber;
    final IChangePhoneNumCall callback;

    public ChangePhoneCallback(final AccountInteractor interactor, final String phoneNumber,
                               final IChangePhoneNumCall callback){
        this.interactor =interactor;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Updated before onSuccess, so the caller already reads the new number from getAccount.
        interactor.sdk.setAccount(phoneNumber);
        callback.onSuccess();
    }

    @Override
    public void onFailure(String message, String key, Map value) {
        callback.onFailed(message, key, value);
    }
}
