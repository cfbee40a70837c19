package com.uc.webview.network.dns;

/** One answer of the HTTP DNS service: a domain's address and how many seconds it may be kept. */
final class DnsAddress {
    final String domain;
    final String ip;
    final int ttl;

    DnsAddress(String domain, String ip, int ttl) {
        this.domain = domain;
        this.ip = ip;
        this.ttl = ttl;
    }
}
