package com.alibaba.aliwork.network;

/**
 * Retry interface
 *
 * @param <T> 用于决定是否进行重试的回包类型
 */
public interface RetryPolicy<T> {
    /**
     * Decide whether to retry
     *
     * @param response 待判断的response
     * @return true表示进行重试，false不重试
     */
    boolean needRetry(T response);
}
