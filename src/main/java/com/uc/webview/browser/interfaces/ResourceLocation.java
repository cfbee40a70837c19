/*
 * fromInt builds a new instance on every call, so compare values through toInt() and not by
 * identity.
 */
package com.uc.webview.browser.interfaces;

/** Where the core loads a main resource from, as the native side numbers it. */
public final class ResourceLocation extends NativeNumber {
    private ResourceLocation(int value) {
        super(value);
    }

    public static ResourceLocation fromInt(int value) {
        return new ResourceLocation(value);
    }
}
