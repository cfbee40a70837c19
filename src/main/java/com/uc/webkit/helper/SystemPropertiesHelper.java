/*
 * Every call looks up the hidden class and method again and reads one key. getBoolean and getInt
 * turn that text into a value, and a failed read gives false or 0.
 */
package com.uc.webkit.helper;

import java.lang.reflect.Method;

/**
 * Reads the platform's system properties (android.os.SystemProperties, hidden) by reflection;
 * a property that can't be read counts as unset.
 */
public final class SystemPropertiesHelper {
    private SystemPropertiesHelper() {
    }

    private static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean getBoolean(String key) {
        String value = get(key);
        // Case-sensitive: only the exact text true or 1 counts, so TRUE or yes give false.
        return "true".equals(value) || "1".equals(value);
    }

    /** The property as a number, or 0 when unset or not a number. */
    public static int getInt(String key) {
        String value = get(key);
        try {
            // Trimmed first, so " 42" gives 42; a value set to 0 looks the same as an unset one.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
