/*
 * Holds a typed key-value store that the host provides, with a get and set pair for int, string,
 * double and boolean; platformString is the string setter. The constructor stores this in a static
 * field, so getInstance returns the most recently built subclass.
 */
package com.uc.webview.browser.interfaces;

/**
 * Values the host platform keeps for the core, by key. The host's implementation becomes the
 * instance when it is constructed; until then getInstance() is null and the core uses its own.
 */
public abstract class IPlatformInfo {
    private static IPlatformInfo instance;

    protected IPlatformInfo() {
        instance = this;
    }

    public static IPlatformInfo getInstance() {
        return instance;
    }

    public abstract int platformGetInt(String key);

    public abstract void platformSetInt(String key, int value);

    public abstract String platformGetString(String key);

    public abstract void platformString(String key, String value);

    public abstract double platformGetDouble(String key);

    public abstract void platformSetDouble(String key, double value);

    public abstract boolean platformGetBool(String key);

    public abstract void platformSetBool(String key, boolean value);
}
