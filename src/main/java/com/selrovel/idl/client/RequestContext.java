/*
 * Declares a per-request holder that carries a RequestBuilder plus a key-to-object map that
 * callers fill with put and read back with get.
 */
package com.selrovel.idl.client;

import com.selrovel.protocol.core.RequestBuilder;

/**
 * 请求上下文
 */
public interface RequestContext {

    public RequestBuilder getRequestBuilder();

    public void setRequestBuilder(RequestBuilder requestBuilder);

    public void put(String key, Object value);

    public Object get(String key);

}
