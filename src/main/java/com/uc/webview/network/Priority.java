/*
 * Ranks connection requests from LOWER (0) to IMPORTANT (3); the values also index per-priority
 * arrays such as permitMinNums.
 */
package com.uc.webview.network;

public enum Priority {
    LOWER(0),
    NORMAL(1),
    HIGH(2),
    IMPORTANT(3);
    private final int value;

    private Priority(int i) {
        this.value = i;
    }

    public static Priority[] getAll() {
        return (Priority[]) values().clone();
    }

    public final int getValue() {
        return this.value;
    }
}
