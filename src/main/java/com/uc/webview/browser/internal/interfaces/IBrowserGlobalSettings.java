/*
 * Reads and writes core settings by string key, with one getter and setter for each type. It also
 * sets render priority by key and lists the keys the core cares about for a setting type.
 */
package com.uc.webview.browser.internal.interfaces;

import java.util.List;

/** The process-wide core settings the host reads and writes. */
public interface IBrowserGlobalSettings {
    String getStringValue(String key);

    void setStringValue(String key, String value);

    int getIntValue(String key);

    void setIntValue(String key, int value);

    boolean getBoolValue(String key);

    void setBoolValue(String key, boolean value);

    float getFloatValue(String key);

    void setFloatValue(String key, float value);

    void setRenderPriority(String priorityKey);

    List<String> getCoreCareSettingKeys(int settingType);
}
