/*
 * Throws a bare Error, not an exception, when a condition is false or an object is null.
 */
package com.uc.webview.utils;

public final class Preconditions {
    public static void checkTrue(boolean condition) {
        if (!condition) {
            throw new Error();
        }
    }

    public static void checkNotNull(Object obj) {
        checkTrue(obj != null);
    }
}
