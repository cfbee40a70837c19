/*
 * Looks up a CORE_SERIALIZE item through StatHandler.getSerialized and returns its content.
 */
package com.uc.webview.business.stat.model;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.StatHandler;
import com.uc.webview.business.stat.serial.StatItem;

/**
 * Reads back a value that was stored as a CORE_SERIALIZE statistic.
 */
public final class StatStore {
    private StatStore() {
    }

    /** The stored text of key, or defaultValue when none is stored. */
    public static String getValue(String key, String defaultValue) {
        StatItem item = StatHandler.getSerialized(StatCategory.CORE_SERIALIZE, key);
        // defaultValue applies only when no item is found; a found item's content is returned as
        // it is.
        return item == null ? defaultValue : item.getContent();
    }
}
