/*
 * NetworkCall decorator that moves callback delivery onto an executor: enqueue wraps the caller's
 * Callback in an ExecutorCallback, while cancel and execute go straight to the wrapped call.
 */
package com.alibaba.aliwork.network;

import java.util.concurrent.Executor;

final class ExecutorCall implements NetworkCall {
    private final Executor   executor;
    private final NetworkCall delegate;

    ExecutorCall(Executor executor, NetworkCall delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public final void cancel() {
        delegate.cancel();
    }

    @Override
    public final NetworkCall clone() {
        // Clones the inner call as well and keeps the same executor.
        return new ExecutorCall(executor, delegate.clone());
    }

    @Override
    public final void enqueue(Callback callback) {
        delegate.enqueue(new ExecutorCallback(executor, callback));
    }

    @Override
    public final NetworkResponse execute() {
        // Synchronous results bypass the executor and return on the calling thread.
        return delegate.execute();
    }
}
