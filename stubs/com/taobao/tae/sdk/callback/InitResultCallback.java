/* Stub: stand-in for the Taobao sign-in SDK (TAE) init callback; only the members the app calls. */
package com.taobao.tae.sdk.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
