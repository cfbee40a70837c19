/*
 * Captures the type argument of each concrete subclass once, at construction, and keeps it in
 * resultType for code in this package to parse the response with.
 */
package com.alibaba.aliwork.bundle.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ResponseCallback, gets the content of a successful envelope parsed as T, or the failure
 */
public abstract class ResponseCallback<T> {
    final Type resultType;

    /**
     * Must be subclassed with a concrete type argument, as in ResponseCallback<Foo>; the result is
     * parsed as that type.
     */
    public ResponseCallback() {
        Type superClass = getClass().getGenericSuperclass();
        // new ResponseCallback<Boolean>() {} gives Boolean here; a raw subclass, or one whose
        // direct superclass has no type argument, fails this cast when constructed.
        this.resultType = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String errorCode, String errorMsg);
}
