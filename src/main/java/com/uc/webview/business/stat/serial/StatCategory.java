/*
 * Caches values() once, so all() hands out one shared array instead of a new copy on each call;
 * callers must not write to it.
 */
package com.uc.webview.business.stat.serial;

/** The category a statistic is filed under; its ordinal is what the encoded form carries. */
public enum StatCategory {
    CORE_STAT,
    CORE_SERIALIZE,
    CORE_CUSTOM_STAT;

    private static final StatCategory[] ALL = values();

    public static StatCategory[] all() {
        return ALL;
    }
}
