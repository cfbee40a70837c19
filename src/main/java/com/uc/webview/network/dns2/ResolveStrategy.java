package com.uc.webview.network.dns2;

/** How a host name is resolved: by the platform resolver or by this package's UDP client. */
public enum ResolveStrategy {
    SYSTEM_DNS_RESOLVE,
    ASYNC_DNS_RESOLVE
}
