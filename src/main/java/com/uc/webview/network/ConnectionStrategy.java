/*
 * Supplies the default behaviour each connection strategy overrides. By default no connection is
 * created, the lifecycle callbacks do nothing, idle connections are kept 30 seconds and a pooled
 * connection may always be reused.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import org.apache.http.HttpHost;

public abstract class ConnectionStrategy {
    /**
     * Returning null tells the caller that this strategy opens no connection for the request.
     */
    public PendingConnection createConnection(HttpHost host, String url, int type, Priority priority) {
        return null;
    }

    public void onConnectionResult(PendingConnection connection, Connection result) {
    }

    public void onConnectionUsed(PendingConnection connection) {
    }

    public void onConnectionReturned(PendingConnection connection, int i) {
    }

    public void onConfigChanged(HttpHost systemProxy, HttpHost[] proxyHosts, int networkType) {
    }

    public long getKeepAliveTimeout() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return 30000;
    }

    public boolean shouldReuse(PendingConnection connection) {
        return true;
    }
}
