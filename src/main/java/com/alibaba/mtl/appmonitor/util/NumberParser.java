/*
 * Trims before parsing, so " 42 " gives 42, and a null string throws NullPointerException.
 */
package com.alibaba.mtl.appmonitor.util;

public final class NumberParser {
    public static int parseInt(String s) throws NumberFormatException {
        return Integer.parseInt(s.trim());
    }
}
