package com.uc.webview.network;

import com.uc.webview.network.dns.DnsResponse;

/**
 * Told how an HTTP-DNS query ended.
 */
public interface ResolveCallback {
    void onResolved(DnsResponse response);

    void onResolveFailed();
}
