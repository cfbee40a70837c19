/*
 * Stub: stand-in for OneSDK's SecurityGuard service (not served): its dynamic data store, kept in
 * memory.
 */
package com.alibaba.sdk.android.security;

import java.util.HashMap;
import java.util.Map;

public class SecurityGuardService {
    private final Map<String, byte[]> dynamicStore = new HashMap<>();

    public synchronized void putValueInDynamicDataStore(String key, byte[] value) {
        dynamicStore.put(key, value);
    }

    public synchronized byte[] getByteArrayFromDynamicDataStore(String key) {
        return dynamicStore.get(key);
    }
}
