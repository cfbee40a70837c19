/*
 * Calls methods that are looked up at run time by name and parameter types, either throwing on
 * failure or returning null.
 */
package com.uc.webview.export.internal.utility;

import java.lang.reflect.Method;

/** Calls a method found by name, for APIs that only some platform versions or builds have. */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /** Calls the static method of the named class; throws what the lookup or the call throws. */
    public static Object invoke(String className, String methodName, Class[] types, Object[] args) throws Exception {
        // getMethod finds only public methods, inherited ones included; the null receiver below
        // requires the method to be static.
        Method m = Class.forName(className).getMethod(methodName, types);
        return m.invoke(null, args);
    }

    /** Calls the public method of target; null when it is missing or fails. */
    public static Object invokeNoThrow(Object target, String methodName, Class[] types, Object[] args) {
        try {
            Method m = target.getClass().getMethod(methodName, types);
            return m.invoke(target, args);
        } catch (Throwable e) {
            // A void method or one that returns null also gives null, so null alone does not prove
            // a failure.
            return null;
        }
    }
}
