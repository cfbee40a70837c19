/*
 * Connection strategy of type 2 for proxy hosts. It tracks when each proxy host was last used and
 * how many times its connections were used, and keeps the pool filled with preconnects. When the
 * proxy list changes and there is no system proxy, it resets that tracking and opens up to two
 * connections per proxy host. After connection results, returns and uses it queues further
 * IMPORTANT preconnects. shouldReuse allows a pooled connection only when the host holds more than
 * the per-priority minimum from ConnectionStrategyCenter.
 */
package com.uc.webview.network;

import android.os.SystemClock;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;

import java.util.Hashtable;

import org.apache.http.HttpHost;

public final class UcProxyStrategy extends ConnectionStrategy {
    /**
     * Uptime in ms per host, written on config change, on every connection result and when a
     * return is not followed by a preconnect.
     */
    private Hashtable<HttpHost, Long> lastUsedTimes = new Hashtable<>(4);
    /**
     * Use counts per host; only hosts registered by onConfigChanged are counted.
     */
    private Hashtable<HttpHost, Integer> connectionCounts = new Hashtable<>(4);

    private static void addPreconnects(HttpHost httpHost) {
        // Both preconnects are queued after a single count check, so with maxKeepNum 6 a host with
        // 5 connections still gets both.
        if (ConnectionCounter.INSTANCE.getCount(httpHost) < ConnectionStrategyCenter.maxKeepNum) {
            PendingConnection connection = new PendingConnection(httpHost, Priority.IMPORTANT, 2);
            ConnectionManager.getInstance().preconnect(connection);
            connection = new PendingConnection(httpHost, Priority.HIGH, 2);
            ConnectionManager.getInstance().preconnect(connection);
        }
    }

    @Override
    public final long getKeepAliveTimeout() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return 115000;
    }

    @Override
    public final PendingConnection createConnection(HttpHost host, String url, int type, Priority priority) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Null only when running as the embedded SDK with global_enable_ucproxy off; otherwise an
        // empty PendingConnection.
        return (GlobalSettings.getInstance().isEnableEmbeddedSdk() && !GlobalSettings.getInstance().getBoolValue("global_enable_ucproxy")) ? null : new PendingConnection();
    }

    @Override
    public final void onConnectionReturned(PendingConnection connection, int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean preconnect;
        Long lastUsed = this.lastUsedTimes.get(connection.host);
        // A host never recorded gets no preconnect. A recorded host gets one when i is 0 or less
        // or it was used within 120 seconds. For example, i of 2 and a last use 150 s ago
        // refreshes the time without a preconnect, so the next return soon after does preconnect.
        if (lastUsed != null) {
            int sinceLastUse = (int) (SystemClock.uptimeMillis() - lastUsed);
            if (i <= 0 || sinceLastUse <= 120000) {
                preconnect = true;
            } else {
                this.lastUsedTimes.put(connection.host, SystemClock.uptimeMillis());
                preconnect = false;
            }
        } else {
            preconnect = false;
        }
        if (preconnect) {
            ConnectionManager.getInstance().preconnect(new PendingConnection(connection.host, Priority.IMPORTANT, connection.strategyType));
        }
    }

    @Override
    public final void onConnectionResult(PendingConnection connection, Connection result) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The time is recorded whether the attempt succeeded or not.
        this.lastUsedTimes.put(connection.host, SystemClock.uptimeMillis());
        // On success, a host with no counted connection first gets the IMPORTANT and HIGH pair,
        // and one more IMPORTANT preconnect always follows. On failure only priorities at or above
        // reconnectThresholdPriority get the pair; with the default, a NORMAL failure adds none.
        if (result != null) {
            if (ConnectionCounter.INSTANCE.getCount(connection.host) == 0) {
                addPreconnects(connection.host);
            }
            ConnectionManager.getInstance().preconnect(new PendingConnection(connection.host, Priority.IMPORTANT, connection.strategyType));
        } else if (connection.priority.getValue() >= ConnectionStrategyCenter.reconnectThresholdPriority) {
            addPreconnects(connection.host);
        }
    }

    @Override
    public final void onConfigChanged(HttpHost systemProxy, HttpHost[] proxyHosts, int networkType) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Acts only when proxy hosts are given and there is no system proxy, and only on network
        // types 2 and 3.
        if (proxyHosts != null && systemProxy == null) {
            if (networkType == 3 || networkType == 2) {
                this.lastUsedTimes.clear();
                this.connectionCounts.clear();
                int[] missing = new int[proxyHosts.length];
                for (int h = 0; h < proxyHosts.length; h++) {
                    this.connectionCounts.put(proxyHosts[h], 0);
                    this.lastUsedTimes.put(proxyHosts[h], SystemClock.uptimeMillis());
                    // Aims for two connections per host: a host with 1 needs 1, and for a host
                    // with 3 the result -1 is clamped to 0.
                    missing[h] = 2 - ConnectionCounter.INSTANCE.getCount(proxyHosts[h]);
                    if (missing[h] < 0) {
                        missing[h] = 0;
                    }
                }
                // First pass with IMPORTANT priority, second pass with HIGH.
                Priority priority = Priority.IMPORTANT;
                while (true) {
                    int h = 0;
                    // Each pass adds at most one per host, so a host that needs two gets one
                    // IMPORTANT then one HIGH preconnect, and all hosts get their first before any
                    // gets a second.
                    while (h < proxyHosts.length) {
                        if (missing[h] > 0) {
                            PendingConnection connection = new PendingConnection(proxyHosts[h], priority, 2);
                            ConnectionManager.getInstance().preconnect(connection);
                            missing[h] = missing[h] - 1;
                        }
                        h++;
                    }
                    if (priority != Priority.IMPORTANT) {
                        return;
                    }
                    priority = Priority.HIGH;
                }
            } else {
                new StringBuilder("ConnectionStrategyCenter UCProxy onConfigChanged return! reason: netType is [").append(NetworkConfig.getNetworkName(networkType)).append("]");
            }
        }
    }

    @Override
    public final boolean shouldReuse(PendingConnection connection) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // With the default minimums, a HIGH or NORMAL request needs 2 connections to the host,
        // IMPORTANT needs 1 and LOWER needs 3.
        return ConnectionCounter.INSTANCE.getCount(connection.host) > ConnectionStrategyCenter.permitMinNums[connection.priority.getValue()];
    }

    @Override
    public final void onConnectionUsed(PendingConnection connection) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Each use raises the count and queues the same connection again while the count is below
        // 10, so the ninth use is the last to preconnect.
        if (this.connectionCounts.get(connection.host) != null) {
            this.connectionCounts.put(connection.host, this.connectionCounts.get(connection.host).intValue() + 1);
            if (this.connectionCounts.get(connection.host).intValue() < 10) {
                ConnectionManager.getInstance().preconnect(connection);
            }
        }
    }
}
