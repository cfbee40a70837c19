/*
 * Reaches hidden canvas methods by reflection so it can ask whether a canvas is hardware
 * accelerated and run a GL draw functor on it. Method lookups happen once, when the class loads,
 * and a failed lookup leaves its field null. Every call then becomes a no-op, or a false result,
 * instead of an exception.
 */
package com.uc.webkit.helper;

import android.graphics.Canvas;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public final class CanvasHelper {

    private static WeakReference<android.graphics.Canvas> cachedCanvas;
    private static boolean cachedHardwareAccelerated;

    private static final Class<android.graphics.Canvas> canvasClass = android.graphics.Canvas.class;
    private static Method isHardwareAcceleratedMethod;
    private static Class<?> hardwareCanvasClass;
    private static Method callDrawGLFunctionIntMethod;
    private static Method callDrawGLFunctionLongMethod;

    static {
        try {
            isHardwareAcceleratedMethod = canvasClass.getMethod("isHardwareAccelerated");
            try {
                // The hardware canvas class is tried under two names and the second name is used
                // only when the first is not found. If neither loads, the null class makes the
                // method lookups below throw, which their catches absorb.
                hardwareCanvasClass = Class.forName("android.view.HardwareCanvas");
            } catch (Throwable e) {
            }
            if (hardwareCanvasClass == null) {
                try {
                    hardwareCanvasClass = Class.forName("android.view.DisplayListCanvas");
                } catch (Throwable e) {
                }
            }
            // The lookups go in order: an int callDrawGLFunction, then a long one, then a long
            // callDrawGLFunction2, so at most one of the two method fields gets set.
            try {
                callDrawGLFunctionIntMethod =
                        hardwareCanvasClass.getMethod("callDrawGLFunction", int.class);
            } catch (Throwable e) {
                try {
                    callDrawGLFunctionLongMethod =
                            hardwareCanvasClass.getMethod("callDrawGLFunction", long.class);
                } catch (Throwable ex) {
                    try {
                        callDrawGLFunctionLongMethod =
                                hardwareCanvasClass.getMethod("callDrawGLFunction2", long.class);
                    } catch (Throwable exc) {
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    public static void callDrawGLFunction(android.graphics.Canvas c, long func) {
        if (callDrawGLFunctionIntMethod != null) {
            try {
                // The int form truncates func to its low 32 bits.
                callDrawGLFunctionIntMethod.invoke(c, (int) func);
            } catch (Throwable e) {
            }
        } else if (callDrawGLFunctionLongMethod != null) {
            try {
                callDrawGLFunctionLongMethod.invoke(c, func);
            } catch (Throwable e) {
            }
        }
    }

    public static boolean isHardwareAccelerated(android.graphics.Canvas c) {
        // Caches the answer only for the last canvas checked; asking about another canvas replaces
        // the cache, and the weak reference does not keep the canvas alive.
        if (cachedCanvas != null && cachedCanvas.get() == c) {
            return cachedHardwareAccelerated;
        }
        cachedHardwareAccelerated = false;
        if (isHardwareAcceleratedMethod != null) {
            try {
                cachedHardwareAccelerated = (Boolean) isHardwareAcceleratedMethod.invoke(c);
            } catch (Throwable e) {
            }
        }
        // Updated even when the lookup failed, so a canvas whose check threw is cached as not
        // accelerated.
        cachedCanvas = new WeakReference<Canvas>(c);
        return cachedHardwareAccelerated;
    }
}
