/*
 * Names the kinds of date and time input; index2DateType maps the core's index to one of them.
 */
package com.uc.webview.browser.interfaces;

/** The kinds of date and time input a page can ask a picker for. */
public enum DateType {
    DATE,
    DATETIME,
    LOCAL,
    MONTH,
    TIME,
    WEEK;

    /** The type at the core's index (the order above); null for an index out of range. */
    public static DateType index2DateType(int index) {
        // For example, 4 gives TIME, while 6 or -1 gives null.
        DateType[] types = values();
        return index >= 0 && index < types.length ? types[index] : null;
    }
}
