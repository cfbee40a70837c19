package com.uc.webview.browser.interfaces;

/** The kind of main resource the core loads, as the native side numbers it. */
public final class ResourceType {
    private final int value;

    private ResourceType(int value) {
        this.value = value;
    }

    public static ResourceType fromInt(int value) {
        return new ResourceType(value);
    }

    public int toInt() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceType && ((ResourceType) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
