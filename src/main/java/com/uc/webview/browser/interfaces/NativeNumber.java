/*
 * Wraps an int that never changes; the package-private constructor keeps subclasses to this
 * package.
 */
package com.uc.webview.browser.interfaces;

/** A number the native side hands the BrowserClient, under a type of its own (ResourceLocation, ResourceType). */
public abstract class NativeNumber {
    private final int value;

    NativeNumber(int value) {
        this.value = value;
    }

    public final int toInt() {
        return value;
    }
}
