/*
 * Null-safe emptiness checks; a string of only spaces counts as not empty, and isNotEmpty is
 * exactly the negation of isEmpty.
 */
package com.alibaba.aliwork.utils;

/**
 * String checks.
 */
public final class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
