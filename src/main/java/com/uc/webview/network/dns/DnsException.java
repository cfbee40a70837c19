package com.uc.webview.network.dns;

/** An HTTP-DNS lookup that gave no address. */
public final class DnsException extends Exception {
    public DnsException(String message) {
        super(message);
    }
}
