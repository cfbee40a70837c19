/*
 * Reflection helpers that read a field, call a method or build an object by class name, forcing
 * access to non-public members. Every failure becomes a null result. invokeMethod resolves its
 * target through findMethod, so that lookup order decides which inherited method runs.
 */
package com.uc.webview.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionUtil2 {

    public static Object getFieldValue(Object obj, String fieldName) {
        Object o = null;
        Class<?> clsObject = obj.getClass();

        try {
            // Only the runtime class's own declared fields are searched, not superclass fields. A
            // missing field and a field that holds null both return null, so callers cannot tell
            // them apart.
            Field f = clsObject.getDeclaredField(fieldName);
            f.setAccessible(true);
            o = f.get(obj);
        } catch (NoSuchFieldException e) {
        } catch (Exception e) {
        }

        return o;
    }

    public static Object invokeMethod(Object o, String methodName, Class<?>[] paramObjects, Object[] params) {
        Object res = null;
        try {
            Method m = findMethod(o, methodName, paramObjects);
            // If findMethod finds nothing it returns null, invoke then throws, and the catch turns
            // that into null. Exceptions thrown by the invoked method itself end the same way.
            res = m.invoke(o, params);
        } catch (Exception e) {
        }
        return res;
    }

    public static Object newInstanceByName(String className, Class<?>[] paramObjects, Object[] params) {
        Object res = null;

        try {
            // className must be fully qualified, and paramObjects must match the declared
            // constructor exactly; otherwise the result is null.
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(paramObjects);
            constructor.setAccessible(true);  
            res = constructor.newInstance(params);
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        }

        return res;
    }

    // Looks for a public method first, then for a declared one in the superclasses.
    public static Method findMethod(Object object, String methodName, Class<?>[] parameterTypes) {
        Method method = null;
        Class<?> clsObject = object.getClass();

        try {
            method = clsObject.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            Class<?> clsSuper = clsObject.getSuperclass();
            while (clsSuper != null) {
                try {
                    method = clsSuper.getDeclaredMethod(methodName, parameterTypes);
                    method.setAccessible(true);
                    break;
                } catch (NoSuchMethodException ex) {
                }
                clsSuper = clsSuper.getSuperclass();
            }
        }
        return method;
    }
}
