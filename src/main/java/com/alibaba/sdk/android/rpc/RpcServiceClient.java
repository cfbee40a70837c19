package com.alibaba.sdk.android.rpc;

/**
 * Two independent byte code sets share values: BINARY equals PURE_HTTP, CUSTOM equals
 * WITHOUT_META.
 */
public interface RpcServiceClient {
	/**
	 * json 类型
	 */
	byte JSON = 0;
	/**
	 * 二进制类型
	 */
	byte BINARY = 1;
	/**
	 * 自定义类型
	 */
	byte CUSTOM = 2;

	/**
	 * pure http client
	 */
	byte PURE_HTTP = 1;
	/**
	 * 不需要 metaInfo 的请求
	 */
	byte WITHOUT_META = 2;
	/**
	 * 需要metaInfo的请求
	 */
	byte WITH_META = 0;
	/**
	 * 同步调用，直接返回结果
	 */
    ServiceResponse call(ServiceRequest request);

    /**
     * 异步调用，结果通过回调返回
     */
    void call(ServiceRequest request, ServiceCallback callback);
}
