/*
 * Handler base that holds its target only weakly, so queued messages do not keep the target alive,
 * and any message arriving after it is collected is dropped.
 */
package com.alibaba.aliwork.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler{


    private final WeakReference<T> ref;

    public WeakHandler(T referent){
        ref = new WeakReference<T>(referent);
    }

    public abstract void onMessage(Message msg, T referrent);

    @Override
    public final void handleMessage(Message msg) {
        T referrent = ref.get();
        if (referrent == null) return;
        onMessage(msg, referrent);
    }

}
