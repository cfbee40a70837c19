/*
 * Wraps a key and a value into a CORE_STAT StringValue and reports it.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.StringValue;
import com.uc.webview.business.stat.serial.StatCategory;

/**
 * A statistic the core names itself: its value is reported under its key.
 */
public final class GenericStats {
    private GenericStats() {
    }

    public static void record(String key, String value) {
        // A null key or a null value is dropped without any report.
        if (key != null && value != null) {
            new StringValue(StatCategory.CORE_STAT, key, value).report();
        }
    }
}
