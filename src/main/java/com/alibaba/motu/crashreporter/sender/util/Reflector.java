/*
 * Looks up a public no-argument method by name, inherited ones included, and invokes it either
 * statically or on the given target. Lookup and invocation exceptions go to the caller.
 */
package com.alibaba.motu.crashreporter.sender.util;

import java.lang.reflect.Method;

/**
 * Calls no-argument methods by name.
 */
public final class Reflector {
    public static Object invokeStatic(String className, String methodName) throws Exception {
        Method method = Class.forName(className).getMethod(methodName);
        return method.invoke(null);
    }

    public static Object invoke(Object target, String methodName) throws Exception {
        Method method = target.getClass().getMethod(methodName);
        return method.invoke(target);
    }
}
