package com.alibaba.aliwork.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * 处理网络请求的引擎
 *
 * @param <Request>
 * @param <Response>
 */
public interface NetworkEngine<Request, Response> {
    /**
     * 构建网络请求Call
     */
    NetworkCall buildCall(NetworkRequest request);

    /**
     * 预处理请求，在请求加入队列之前被调用
     */
    void prepareRequest(NetworkRequest request);

    /**
     * 设置连接超时
     */
    void setConnectTimeout(int ms);

    /**
     * 设置hostname校验规则
     */
    void setHostnameVerifier(HostnameVerifier verifier);

    /**
     * 设置最大重试次数
     */
    void setMaxRetryTime(int time);

    /**
     * 设置读取超时
     */
    void setReadTimeout(int ms);

    /**
     * 为所有请求配置拦截器
     */
    void setRequestInterceptor(RequestInterceptor<Request> interceptor);

    /**
     * 设置重试规则
     */
    void setRetryPolicy(RetryPolicy<Response> retryPolicy);

    /**
     * 设置ssl Socket factory
     */
    void setSslSocketFactory(SSLSocketFactory sslSocketFactory);
}
