package com.uc.webview.network.dns2;

public enum Priority {
    /** A high priority element. */
    HIGH(0),
    /** A normal priority element. */
    NORMAL(1),
    /** A low priority element, it never starts a backup query. */
    LOWER(2);
    private final int level;

    private Priority(int level) {
        this.level = level;
    }

    public final static Priority[] copyValues() {
        return values().clone();
    }

    public final int getLevel() {
        return level;
    }
}
