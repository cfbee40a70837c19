/*
 * Preference hooks called from native code. onValueChanged applies a Java-side action for a
 * changed key and reports whether the key was handled.
 */
package com.uc.webview.ucflags;

import com.uc.webkit.GlobalSettings;
import com.uc.webkit.utils.WebKitUtils;
import com.uc.webview.export.annotations.Jni;

import java.util.HashMap;

public class WebPreference {

    private static WebPreference instance     = null;

    private static HashMap<Integer, Boolean> boolValues  = new HashMap<Integer, Boolean>();
    private static HashMap<Integer, String> stringValues = new HashMap<Integer, String>();

    public static WebPreference getInstance() {
        if (instance == null) {
            instance = new WebPreference();
        }
        return instance;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static int getDefaultValue() {
        return -1;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static int getLogLevel() {
        return -1;
    }

    @Jni
    public static void setBooleanValue(int key, boolean val) {
    }

    @Jni
    public static void setStringValue(int key, String val) {
    }

    @Jni
    public static boolean onValueChanged(int key) {
        // Only keys 215 and 301 are recognised. 215 turns the GlobalSettings flag EnableHUC off
        // and 301 calls WebKitUtils.refresh(), and both return true. Any other key returns false
        // with no side effect.
        switch (key) {
            case 215:
                GlobalSettings.getInstance().setBoolValue("EnableHUC", false);                
                break;
            case 301:
                WebKitUtils.refresh();
                break;
            default:
                return false;
        }
        return true;
    }
}
