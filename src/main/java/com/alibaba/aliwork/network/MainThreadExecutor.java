/*
 * Executor that posts every command to an Android Handler.
 */
package com.alibaba.aliwork.network;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    /**
     * new Handler() binds to the looper of the thread that constructs this object, so create it on
     * the main thread to get main-thread delivery.
     */
    private final Handler handler = new Handler();

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
