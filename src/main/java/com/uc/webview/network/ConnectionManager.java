/*
 * A singleton that hands out connections from the shared RequestQueue2 pool. obtainConnection
 * takes a pooled connection for reusable specs and tells the spec's strategy it was used;
 * otherwise it builds a direct connection. recycle wraps a still-usable connection in a fresh
 * entry and attaches it back. Pre-connects go from preconnectHost through the strategy's
 * createConnection to preconnect, which enqueues the entry. Strategies are looked up by type in
 * ConnectionStrategyCenter and may be absent, so every strategy call is null-guarded and falls
 * back to defaults.
 */
package com.uc.webview.network;

import org.apache.http.HttpHost;

/**
 * Hands connections to requests: an opened one from the pool when the request may take it, else a
 * new one; takes kept-alive connections back; and opens connections ahead of use as the connection
 * strategies ask.
 */
public final class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    private final RequestQueue2 pool = RequestQueue2.getInstance();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /** A connection for spec: a pooled one when allowed, else a new one. */
    public final Connection obtainConnection(PendingConnection spec, RequestQueue requestQueue) {
        // A non-reusable spec never touches the pool, so it always gets a new connection. A
        // reusable spec may still get null when nothing pooled matches.
        Connection connection = spec.reusable ? this.pool.dequeueFor(spec) : null;
        ConnectionStrategy strategy = ConnectionStrategyCenter.getStrategy(spec.strategyType);
        // The strategy is told only when a connection is reused; a newly created connection is not
        // reported here.
        if (connection != null) {
            if (strategy != null) {
                strategy.onConnectionUsed(spec);
            }
            return connection;
        }
        HttpHost proxy = "https".equalsIgnoreCase(spec.host.getSchemeName())
                ? NetworkConfig.getInstance().getSystemProxy() : null;
        return Connection.createDirect(spec.host, proxy, requestQueue);
    }

    public final Connection getConnection(PendingConnection spec, RequestQueue requestQueue) {
        return obtainConnection(spec, requestQueue);
    }

    /** Takes back a connection that can serve another request; false when it must be closed. */
    public final boolean recycle(Connection connection) {
        // A null, non-keep-alive or closed connection is refused, so the caller closes it instead
        // of pooling it.
        if (connection == null || !connection.isKeepAlive() || connection.isClosed()) {
            return false;
        }
        // The entry is built from the target host alone, with NORMAL priority and 0 in place of
        // the original request's values.
        PendingConnection entry = new PendingConnection(connection.targetHost, Priority.NORMAL, 0);
        entry.connection = connection;
        return this.pool.attachConnection(entry);
    }

    public final boolean keepConnection(Connection connection) {
        return recycle(connection);
    }

    /**
     * Opens a connection to the host of url ahead of use, through the strategy of type; a strategy
     * may decline.
     */
    public final void preconnectHost(String url, int type, boolean reusable, Priority priority) {
        HttpHost host = CacheRules.toHttpHost(url.indexOf("://") < 0 ? "http://" + url : url);
        ConnectionStrategy strategy = ConnectionStrategyCenter.getStrategy(type);
        PendingConnection entry = strategy != null ? strategy.createConnection(host, url, type, priority)
                : new PendingConnection(host, priority, type);
        // A strategy that returns null declines, and nothing is queued.
        if (entry == null) {
            return;
        }
        // Fields the strategy left unset are filled from the arguments. reusable always comes from
        // the caller, even when the strategy set it.
        if (entry.host == null) {
            entry.host = host;
        }
        if (entry.priority == null) {
            entry.priority = priority;
        }
        if (entry.url == null) {
            entry.url = url;
        }
        entry.reusable = reusable;
        preconnect(entry);
    }

    /** Queues entry for a worker to open. */
    public final void preconnect(PendingConnection entry) {
        // Entries without a host are dropped without notice.
        if (entry != null && entry.host != null) {
            this.pool.enqueue(entry);
        }
    }

    /** An entry whose connection could not be opened. */
    final void release(PendingConnection entry) {
        ConnectionStrategy strategy = ConnectionStrategyCenter.getStrategy(entry.strategyType);
        if (strategy != null) {
            strategy.onConnectionReturned(entry, 0);
        }
    }

    /** How long a pooled connection of entry's strategy is kept. */
    final long timeoutFor(PendingConnection entry) {
        ConnectionStrategy strategy = ConnectionStrategyCenter.getStrategy(entry.strategyType);
        // Without a registered strategy, the center's shared keep-alive timeout applies.
        return strategy != null ? strategy.getKeepAliveTimeout() : ConnectionStrategyCenter.keepAliveTimeoutMs;
    }

    /** Drops expired pooled connections. */
    public final void onPeriodicCheck() {
        this.pool.sweepExpired();
    }

    /** Without a network the pool is emptied. */
    public final void setNetworkAvailable(boolean available) {
        // Only going offline acts here; coming back online leaves the pool as it is.
        if (!available) {
            this.pool.clearAll();
        }
    }

    /** New proxy servers for the network type: the strategies open connections to them. */
    public final void setServerAddresses(int networkType, String[] addresses, int[] types) {
        // A null address array gives an empty host array, which is still passed on together with
        // the current system proxy.
        HttpHost[] hosts = new HttpHost[addresses == null ? 0 : addresses.length];
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = CacheRules.toHttpHost(addresses[i]);
        }
        ConnectionStrategyCenter.onConfigChanged(NetworkConfig.getInstance().getSystemProxy(), hosts, networkType);
    }

    /** Connections are pooled by host, so a thread that ends leaves nothing to release. */
    static void onThreadExit(int threadId) {
    }
}
