/*
 * Callback wrapper that posts each response to an executor, where a ResponseRunnable passes it on
 * to the wrapped callback.
 */
package com.alibaba.aliwork.network;

import java.util.concurrent.Executor;

final class ExecutorCallback implements Callback {

    private final Executor executor;
    final Callback  delegate;

    public ExecutorCallback(Executor executor, Callback delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(NetworkResponse response) {
        // Returns at once; the delegate runs later on whatever thread the executor uses.
        executor.execute(new ResponseRunnable(this, response));
    }
}
