/* Stub: stand-in for the OneSDK core's configuration listener (not served). */
package com.alibaba.sdk.android.config;

public interface PropertyChangeListener {
    void propertyChanged(String key, String previousValue, String newValue);
}
