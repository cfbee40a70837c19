package com.uc.webview.network.dns2;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of the last resolve of each host on the current network, and the count of HTTP-DNS
 * failures; a network change clears both.
 */
public final class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();
    private final Map<String, DnsRequest> lastResults = new HashMap<String, DnsRequest>();
    private int ucdnsFailures;

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public final synchronized void update(DnsRequest request) {
        this.lastResults.put(request.getHostName(), request);
    }

    public final synchronized void reset() {
        this.lastResults.clear();
        this.ucdnsFailures = 0;
    }

    public final synchronized void onUcdnsFailed() {
        this.ucdnsFailures++;
    }
}
