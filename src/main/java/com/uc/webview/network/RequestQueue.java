package com.uc.webview.network;

import org.apache.http.HttpHost;

/**
 * Requests waiting for a connection thread, kept per host.
 */
interface RequestQueue {
    /** The next request for a thread of the given fetch mode, or null. */
    Request getRequest(int kind);

    void enqueue(Request request);

    Request removeRequest(Request request);

    Request removeRequestByHost(HttpHost host);

    boolean hasRequest(HttpHost host);

    int getRequestState(HttpHost host);

    int getQueueState();
}
