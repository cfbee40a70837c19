/*
 * Generic listener for asynchronous results; failures arrive as string codes and reasons.
 */
package com.alibaba.wukong;

/**
 * The result of an asynchronous call: its value, a failure's code and reason, or progress.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);

    void onProgress(T data, int progress);
}
