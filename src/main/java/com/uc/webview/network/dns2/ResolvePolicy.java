package com.uc.webview.network.dns2;

/**
 * Which strategy a new request starts with, and whether a failed blocking request is tried again:
 * a failed UDP resolve falls back once to the system resolver.
 */
final class ResolvePolicy {
    private static final ResolvePolicy INSTANCE = new ResolvePolicy();

    private ResolvePolicy() {
    }

    static ResolvePolicy getInstance() {
        return INSTANCE;
    }

    ResolveStrategy getDefaultStrategy() {
        return ResolveStrategy.ASYNC_DNS_RESOLVE;
    }

    /** Switches a failed UDP request to the system resolver; false when nothing is left to try. */
    boolean shouldRetry(DnsRequest request) {
        if (request.isCancelled() || request.getStrategy() == ResolveStrategy.SYSTEM_DNS_RESOLVE) {
            return false;
        }
        request.setStrategy(ResolveStrategy.SYSTEM_DNS_RESOLVE);
        request.reset();
        return true;
    }
}
