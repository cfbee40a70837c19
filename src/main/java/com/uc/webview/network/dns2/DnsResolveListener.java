package com.uc.webview.network.dns2;

/** Told when a DnsRequest has its answer or its error. */
public interface DnsResolveListener {
    void onResolved(DnsRequest request);
}
