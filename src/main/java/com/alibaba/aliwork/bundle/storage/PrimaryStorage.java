/*
 * Typed get and put pairs over string keys; after remove, any getter for that key answers the
 * default it is given.
 */
package com.alibaba.aliwork.bundle.storage;

/**
 * PrimaryStorage, small values kept across runs; each getter answers its default for a missing key
 */
public interface PrimaryStorage {

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    String getString(String key, String defValue);

    void putString(String key, String value);

    void remove(String key);
}
