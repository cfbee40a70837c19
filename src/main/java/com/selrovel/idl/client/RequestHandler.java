/*
 * Extends the request context with the callbacks for one typed request. onSuccess receives a
 * result of type T, caught receives a ServiceFault with its throwable, and getType exposes the
 * result type. Filters can be added to the request's filter chain.
 */
package com.selrovel.idl.client;

import com.selrovel.idl.service.ServiceFault;

import java.lang.reflect.Type;

public interface RequestHandler<T> extends RequestContext{

    /**
     * 正常处理
     */
    public void onSuccess(T result);

    public void caught(ServiceFault fault, Throwable throwable);

    public RequestFilterChain getRequestFilterChain();

    public Type getType();

    public void addBeforeFiler(RequestFilter s);

    public void addAfterFiler(RequestFilter s);

}
