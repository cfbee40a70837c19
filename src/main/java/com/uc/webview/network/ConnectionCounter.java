/*
 * A singleton that takes its per-host connection counts straight from the shared RequestQueue2
 * instance and keeps no state of its own.
 */
package com.uc.webview.network;

import org.apache.http.HttpHost;

/**
 * Counts the pooled connections per host, for the connection strategies and statistics.
 */
final class ConnectionCounter {
    static final RequestQueue2 queue = RequestQueue2.getInstance();
    static final ConnectionCounter INSTANCE = new ConnectionCounter();

    private ConnectionCounter() {
    }

    int getCount(HttpHost host) {
        return queue.countForHost(host);
    }
}
