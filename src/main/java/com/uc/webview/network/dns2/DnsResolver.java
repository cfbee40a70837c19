package com.uc.webview.network.dns2;

import java.net.InetAddress;

/**
 * A way of resolving a DnsRequest. Blocking callers wait on the request until the resolver
 * reports it finished.
 */
abstract class DnsResolver {
    private static final long MAX_WAIT_MS = 30000L;

    abstract InetAddress[] resolve(DnsRequest request) throws DnsError;

    /** Wakes whoever waits for request. */
    final void notifyFinished(DnsRequest request) {
        synchronized (request) {
            request.notifyAll();
        }
    }

    /** Blocks until request has an answer, an error or is cancelled. */
    final void waitForResult(DnsRequest request) {
        long end = System.currentTimeMillis() + MAX_WAIT_MS;
        synchronized (request) {
            while (!request.hasResult() && !request.hasError() && !request.isCancelled()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    request.newError(21, "wait timeout");
                    return;
                }
                try {
                    request.wait(left);
                } catch (InterruptedException e) {
                    request.newError(5, e);
                    return;
                }
            }
        }
    }

    /** An answer taken from an earlier request for the same host. */
    final void notifyCacheHit(DnsRequest cached) {
        cached.recordHistory();
    }

    /** A request answered (or failed) by this resolver. */
    final void notifyResolved(DnsRequest request) {
        request.recordHistory();
        notifyFinished(request);
    }
}
