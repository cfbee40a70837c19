/*
 * Wraps an init callback so that TaobaoLogin's initializing flag is reset and its initialized flag
 * is set to the outcome before the wrapped callback hears of it.
 */
package com.alibaba.aliwork.loginsdk;

import com.taobao.tae.sdk.callback.InitResultCallback;

final class InitCallbackProxy implements InitResultCallback {

    final InitResultCallback callback;

    InitCallbackProxy(InitResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Flags change first, so the wrapped callback already sees the matching state.
        TaobaoLogin.resetInitializing();
        TaobaoLogin.initialized = false;
        callback.onFailure(code, msg);
    }

    @Override
    public void onSuccess() {
        TaobaoLogin.resetInitializing();
        TaobaoLogin.initialized = true;
        callback.onSuccess();
    }
}
