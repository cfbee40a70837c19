/*
 * Snapshot of one resolve attempt, made by DnsRequest.recordHistory. It holds the strategy, the
 * server used (a custom InetSocketAddress or a Boolean for main or secondary), blocking mode,
 * error, the request's start time and a timing summary. getTotalCost reads startTime, and toString
 * gives one line of DnsRequest's history listing.
 */
package com.uc.webview.network.dns2;

final class HistoryEntry {
    public ResolveStrategy strategy;
    public Object result;
    final DnsRequest owner;
    public boolean blocking;
    public DnsError error;
    public long startTime;
    public String info;

    HistoryEntry(DnsRequest owner, ResolveStrategy strategy, Object result, boolean blocking, DnsError error, long startTime, String info) {
        this.owner = owner;
        this.strategy = strategy;
        this.result = result;
        this.blocking = blocking;
        this.error = error;
        this.startTime = startTime;
        this.info = info;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderPool.obtain();
        builder.append(strategy).append(",").append(result == null ? "null" : result.toString());
        builder.append(",isBlock:").append(blocking);
        builder.append(error == null ? ", Resolve OK" : ",Fail Reason:" + error.toString());
        builder.append(",").append(info);
        return StringBuilderPool.recycle(builder);
    }
}
