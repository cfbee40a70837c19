/*
 * Host-to-addresses map kept in access order that drops its least recently used entry whenever an
 * insertion brings it to 32 entries.
 */
package com.uc.webview.network.dns2;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 映射表
 */
final class AddressCache extends LinkedHashMap<String, InetAddress[]> {
    AddressCache() {
        super(32 / 8, 0.75f, true);
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<String, InetAddress[]> eldest) {
        return size() == 32;
    }
}
