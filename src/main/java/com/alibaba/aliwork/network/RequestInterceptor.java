/*
 * Generic one-method transform that takes a request object and returns the one to use in its
 * place.
 */
package com.alibaba.aliwork.network;

/**
 * 请求拦截器，做一些通用处理，如添加公共参数等
 */
public interface RequestInterceptor<T> {
    T process(T request);
}
