/*
 * Stand-in for SecurityGuard's dynamic data store component: values the app stores and reads
 * back (see SecurityGuardManager). The put methods answer nonzero on success.
 */
package com.taobao.wireless.security.sdk.dynamicdatastore;

public interface IDynamicDataStoreComponent {
    int putString(String key, String value);

    String getString(String key);

    void removeString(String key);

    int putLong(String key, long value);

    long getLong(String key);

    void removeLong(String key);
}
