/*
 * Static, thread-shared map from a type key to its NetworkClient; a client must be registered
 * before anything looks it up.
 */
package com.alibaba.aliwork.network;

import java.util.concurrent.ConcurrentHashMap;

public final class NetworkRegistry {

    private static final ConcurrentHashMap<String, NetworkClient> networks      = new ConcurrentHashMap<>();
    private static       String                                            defaultType = null;

    public static NetworkClient get(String type) {
        NetworkClient NetworkClient = networks.get(type);
        if (NetworkClient == null) {
            // A missing key fails fast with IllegalStateException instead of returning null.
            throw new IllegalStateException("No network for the type:" + type);
        }
        return NetworkClient;
    }

    public static void register(String type, NetworkClient NetworkClient) {
        if (defaultType == null) {
            defaultType = type;
        }
        // Registering the same key again replaces the earlier client.
        networks.put(type, NetworkClient);
    }

}
