package com.uc.webview.browser.interfaces;

/** Where the core loads a main resource from, as the native side numbers it. */
public final class ResourceLocation {
    private final int value;

    private ResourceLocation(int value) {
        this.value = value;
    }

    public static ResourceLocation fromInt(int value) {
        return new ResourceLocation(value);
    }

    public int toInt() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && ((ResourceLocation) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
