package com.alibaba.wukong.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's public keys by version, for the link's encryption; the app adds them.
 */
public final class PublicKeyStore {
    private static final Map<String, byte[]> keys = new HashMap<>();

    public static synchronized void put(String version, byte[] key) {
        keys.put(version, key);
    }

    public static synchronized Map<String, byte[]> getPublicKeys() {
        return new HashMap<>(keys);
    }
}
