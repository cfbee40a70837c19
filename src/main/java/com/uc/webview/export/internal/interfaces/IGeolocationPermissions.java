/*
 * The two queries answer through a ValueCallback instead of a return value, so an implementation
 * may reply later or on another thread.
 */
package com.uc.webview.export.internal.interfaces;

import android.webkit.ValueCallback;

import java.util.Set;

/** Origins allowed to use the device's location. */
public interface IGeolocationPermissions {
    void allow(String origin);

    void clear(String origin);

    void clearAll();

    void getAllowed(String origin, ValueCallback<Boolean> callback);

    void getOrigins(ValueCallback<Set<String>> callback);
}
