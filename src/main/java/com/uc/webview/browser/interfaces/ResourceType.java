/*
 * Each fromInt call returns a new object, so two equal values match only through toInt().
 */
package com.uc.webview.browser.interfaces;

/** The kind of main resource the core loads, as the native side numbers it. */
public final class ResourceType extends NativeNumber {
    private ResourceType(int value) {
        super(value);
    }

    public static ResourceType fromInt(int value) {
        return new ResourceType(value);
    }
}
