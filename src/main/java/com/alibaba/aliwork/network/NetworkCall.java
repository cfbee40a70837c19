package com.alibaba.aliwork.network;

/**
 * Handle for one request. cancel may come before or after enqueue, and clone gives a fresh call
 * that can be sent again.
 */
public interface NetworkCall extends Cloneable {
    void cancel();

    /**
     * Returns a new, identical call to this one which can be enqueued or executed even if this call
     * has already been.
     */
    NetworkCall clone();

    /**
     * Schedules the request to be executed at some point in the future. The
     * {@link java.util.concurrent.Executor} configured on the {@linkplain NetworkClient#newCall constructing}
     * {@code NetworkClient} will be used to execute callbacks.
     */
    void enqueue(Callback callback);

    /**
     * Invokes the request immediately, and blocks until the response can be processed or is in
     * error.
     */
    NetworkResponse execute();
}
