/*
 * Keeps a fixed number of preconnected connections to the system proxy. On a proxy or network
 * change it tops the pool up to getKeepNum. After a result, return or use of a connection it adds
 * another IMPORTANT preconnect when the proxy is still short. The per-connection callbacks act
 * only on the current system proxy. Subclasses change the pool size, the idle timeout and the
 * preconnect type through the overridable getters.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import org.apache.http.HttpHost;

public class KeepAliveStrategy extends ConnectionStrategy {
    /**
     * Reset to 0 on each qualifying config change; onConnectionUsed preconnects again only while
     * it is below 10.
     */
    private int count = 0;

    private static boolean isSystemProxy(HttpHost httpHost) {
        return httpHost != null && httpHost.equals(NetworkConfig.getInstance().getSystemProxy());
    }

    @Override
    public long getKeepAliveTimeout() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return 120000;
    }

    @Override
    public final void onConnectionReturned(PendingConnection connection, int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // With a keep number of 4, for example, i of 3 adds one preconnect and i of 4 adds none.
        if (isSystemProxy(connection.host) && i < getKeepNum()) {
            ConnectionManager.getInstance().preconnect(new PendingConnection(connection.host, Priority.IMPORTANT, connection.strategyType));
        }
    }

    @Override
    public final void onConnectionResult(PendingConnection connection, Connection result) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (isSystemProxy(connection.host) && ConnectionCounter.INSTANCE.getCount(connection.host) < getKeepNum()) {
            ConnectionManager.getInstance().preconnect(new PendingConnection(connection.host, Priority.IMPORTANT, connection.strategyType));
        }
    }

    @Override
    public final void onConfigChanged(HttpHost systemProxy, HttpHost[] proxyHosts, int networkType) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only network types 2 and 3 with a system proxy trigger the top-up. With a keep number of
        // 4 and 1 existing connection, 3 preconnects are queued; with 4 or more the loop bound is
        // zero or negative and none are queued.
        if (systemProxy != null && (networkType == 3 || networkType == 2)) {
            this.count = 0;
            int keepNum = getKeepNum() - ConnectionCounter.INSTANCE.getCount(systemProxy);
            for (int n = 0; n < keepNum; n++) {
                // getPreconnectCount gives the same number under which getStrategy returns this
                // strategy (4 here, 3 for the light subclass).
                PendingConnection connection = new PendingConnection(systemProxy, Priority.IMPORTANT, getPreconnectCount());
                ConnectionManager.getInstance().preconnect(connection);
            }
            new StringBuilder("ConnectionStrategyCenter  ").append(getClass().getName()).append(" onConfigChanged. sysProxy:").append(systemProxy).append(", current Network:").append(NetworkConfig.getNetworkName(networkType)).append(", create ").append(keepNum).append(" pre connection, total keepNum:").append(getKeepNum()).append(".");
        }
    }

    public int getPreconnectCount() {
        return 4;
    }

    @Override
    public final void onConnectionUsed(PendingConnection connection) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The same pending connection is queued again as a preconnect.
        if (isSystemProxy(connection.host) && this.count < 10) {
            ConnectionManager.getInstance().preconnect(connection);
        }
    }

    public int getKeepNum() {
        return 4;
    }
}
