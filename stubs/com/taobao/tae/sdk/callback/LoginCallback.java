/* Stub: stand-in for the Taobao sign-in SDK (TAE) login callback. */
package com.taobao.tae.sdk.callback;

import com.taobao.tae.sdk.model.Session;

public abstract class LoginCallback {
    public abstract void onSuccess(Session session);

    public abstract void onFailure(int code, String msg);
}
