package com.uc.webview.network.dns2;

/**
 * Types of DNS server in the system.
 */
public final class DnsServerType {
    protected DnsServerType() {
    };

    /** Flag value indicating a Primary DnsServer in this system. */
    public static final int MAIN = 1;

    /** Flag value indicating a secondary DnsServer in this system. */
    public static final int SUB = 2;

    private static final int[] VALUES = {
            MAIN,
            SUB
    };
}
