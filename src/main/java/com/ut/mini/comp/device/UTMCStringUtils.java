/*
 * Tests whether a string is null or has length zero.
 */
package com.ut.mini.comp.device;

public final class UTMCStringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
