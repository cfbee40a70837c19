/*
 * Map in access order that evicts its least recently used entry once the size passes the limit
 * given as the second constructor argument.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache2<K, V> extends LinkedHashMap<K, V> {
    private int maxSize = 1;

    public LruCache2(int initialCapacity, int loadFactor) {
        // The true flag orders entries by access, so a get moves an entry to the end, away from
        // eviction.
        super(initialCapacity, 0.75F, true);
        maxSize = loadFactor;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Example: with a limit of 3, a fourth put makes size 4 and evicts the entry touched
        // longest ago.
        return size() > maxSize;
    }
}
