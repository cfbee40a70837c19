/*
 * Runnable that, when the executor runs it, hands the stored response to the callback wrapped by
 * its ExecutorCallback.
 */
package com.alibaba.aliwork.network;

final class ResponseRunnable implements Runnable {

    final ExecutorCallback   owner;
    final NetworkResponse response;

    ResponseRunnable(ExecutorCallback owner, NetworkResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        owner.delegate.onResponse(response);
    }
}
