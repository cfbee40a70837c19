/*
 * Connection strategy of type 5 that limits how many connections are opened per host. It records
 * hosts requested with type 5 and preconnects to such a host once a connection to it is returned
 * with 0. createConnection returns a PendingConnection only when its rules allow a new connection,
 * and null otherwise. The idle timeout comes from ConnectionStrategyCenter.keepAliveTimeoutMs.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.util.HashSet;

import org.apache.http.HttpHost;

public final class HostSetStrategy extends ConnectionStrategy {
    /**
     * Hosts awaiting a preconnect; createConnection adds them for type 5 and onConnectionReturned
     * removes them one at a time.
     */
    private HashSet<HttpHost> pendingHosts = new HashSet<>();

    @Override
    public final long getKeepAliveTimeout() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return ConnectionStrategyCenter.keepAliveTimeoutMs;
    }

    @Override
    public final PendingConnection createConnection(HttpHost host, String url, int type, Priority priority) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            PendingConnection connection = new PendingConnection(host, priority, 5);
            connection.url = url;
            connection.type = type;
            // Without an explicit host, the host is taken from the URL, and an HTTPS URL yields no
            // connection.
            if (connection.host == null) {
                HttpHost urlHost = CacheRules.toHttpHost(connection.url);
                if (urlHost.getSchemeName().equals("https")) {
                    return null;
                }
                connection.host = urlHost;
            }
            switch (connection.type) {
                // Type 2 creates nothing for HTTPS or when the host already counts any connection.
                case 2:
                    if (connection.host.getSchemeName().equals("https")) {
                        return null;
                    }
                    int count = ConnectionCounter.INSTANCE.getCount(connection.host);
                    if (count > 0) {
                        new StringBuilder("touch down. already ").append(count).append(" con");
                        return null;
                    }
                    break;
                // Type 5 only records the host here; the actual preconnect follows in
                // onConnectionReturned.
                case 5:
                    this.pendingHosts.add(connection.host);
                    return null;
            }
            // Below HIGH priority, or for any scheme other than http, at most three connections
            // per host are allowed. For example, a NORMAL request to a host with 3 connections
            // gets null, while a HIGH http request is not capped.
            if (connection.priority.getValue() < Priority.HIGH.getValue() || !connection.host.getSchemeName().equals("http")) {
                int poolSize = ConnectionCounter.INSTANCE.getCount(connection.host);
                if (poolSize >= 3) {
                    new StringBuilder().append(connection.host.getSchemeName()).append(" ").append(connection.priority).append(" Pool con size:").append(poolSize);
                    return null;
                }
            }
            return connection;
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    @Override
    public final void onConnectionReturned(PendingConnection connection, int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The host is removed before preconnecting, so each recorded host gets one HIGH type 5
        // preconnect.
        if (i == 0 && this.pendingHosts.contains(connection.host)) {
            this.pendingHosts.remove(connection.host);
            connection = new PendingConnection(connection.host, Priority.HIGH, 5);
            connection.type = 5;
            ConnectionManager.getInstance().preconnect(connection);
        }
    }
}
