package com.uc.webview.browser.interfaces;

/** The kinds of date and time input a page can ask a picker for. */
public enum DateType {
    DATE,
    DATETIME,
    LOCAL,
    MONTH,
    TIME,
    WEEK
}
