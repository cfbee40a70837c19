/*
 * Holds the per-call state that ServiceFactory uses: a string-keyed value map, the before and
 * after filter lists, and the RequestBuilder. The handler is itself the context passed to each
 * filter. getType finds the class the codec reads the response body into.
 */
package com.selrovel.idl.client;

import com.selrovel.protocol.core.RequestBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * The base of a remote call's handler: its values, filters and request. The type of the result is
 * the first type argument its subclass gives, e.g. Long for a handler of RPCRequestHandler&lt;Long, X&gt;.
 */
public abstract class AbstractCallback<T> implements RequestHandler<T> {
    private final Map<String, Object> values = new HashMap<>();
    private final RequestFilterChain chain = new RequestFilterChain();
    /**
     * ServiceFactory sets this before the before filters run, so a filter such as
     * AuthRequestFilter can add headers to it.
     */
    private RequestBuilder requestBuilder;

    @Override
    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    @Override
    public void setRequestBuilder(RequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    @Override
    public void put(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public RequestFilterChain getRequestFilterChain() {
        return chain;
    }

    @Override
    public void addBeforeFiler(RequestFilter filter) {
        chain.before.add(filter);
    }

    @Override
    public void addAfterFiler(RequestFilter filter) {
        chain.after.add(filter);
    }

    @Override
    public Type getType() {
        Class<?> cls = getClass();
        // Starts at the runtime class and checks the first type argument of each generic
        // superclass. An anonymous subclass of RequestCallback<Long> yields Long. If only type
        // variables are found before AbstractCallback, the result is Object.
        while (cls != null && cls != AbstractCallback.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A TypeVariable such as T names no concrete class the codec can build, so the
                // search moves up a level.
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
