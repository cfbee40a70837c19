/*
 * Abstract receiver of a request's outcome that records its own type argument T at construction,
 * so the task can convert the response content into T.
 */
package com.alibaba.aliwork.loginsdk.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class ResultCallback<T> {
    Type resultType;

    /**
     * Reads T from the generic superclass, so the instance must come from a subclass declared as
     * ResultCallback<...>, such as new ResultCallback<User>(){}; a raw subclass makes the cast
     * throw ClassCastException.
     */
    public ResultCallback() {
        Type superClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        this.resultType = type;
    }

    /**
     * 请求成功
     *
     * @param result 请求结果
     */
    public abstract void onSuccess(T result);

    /**
     * 请求失败
     *
     * @param errorCode   错误码
     * @param errorMsg    错误信息
     * @param errorExtras 扩展信息
     */
    public abstract void onFailure(String errorCode, String errorMsg,
                                   Map<String, String> errorExtras);

}
