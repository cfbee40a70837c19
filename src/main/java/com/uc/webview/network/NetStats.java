/*
 * Collects connection-pool statistics into StatGroup batches through one shared instance.
 * reportEvent turns an event into up to two items, one for coreStat and one for pageStat. Each
 * group reports once 100 items have been added since its last report. switchHost and addMetric
 * share per-host counters under the hostStat lock: addMetric accumulates while a non-empty host is
 * set, and switchHost emits one item for the previous host and resets the counters.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.StatGroup;

public final class NetStats {

    private static NetStats instance = new NetStats();

    public static NetStats getInstance() {
        return instance;
    }

    NetStats() {
    }

    // event statistics

    private int coreBatchCount = 0, pageBatchCount = 0;
    private StatGroup coreStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_pcuh",
            "et", "nc", "ct", "pr");
    private StatGroup pageStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_pcrs",
            "et", "nc", "ch", "tc", "cr", "pr", "sc");
    /**
     * Null connections and info values 0 and 1 are ignored. Events 1 to 5 add a core item. Only
     * events 1 and 4 also add a page item; any other event returns after the core step.
     */
    public final void reportEvent(PendingConnection conn, int event, int info) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (conn != null && info != 0 && info != 1) {
            MapValue item = StatGroup.newItem();
            // The labeled block lets an unknown event skip the core item and still reach the page
            // switch, where it returns.
            coreEvent: {
                switch(event) {
                case 1:
                case 2:
                case 5:
                    item.setInt("num", 1);
                    break;
                case 3:
                case 4:
                    if(conn.priority != null) {
                        item.setInt("pr", conn.priority.ordinal());
                    }
                    item.setInt("num", 1);
                    break;
                default:
                    break coreEvent;
                }
                // Packs type and info into one int, e.g. type 2 with info 3 gives 203.
                item.setInt("nc", conn.type * 100 + info);
                if(conn.connection != null) {
                    item.setInt("ct", conn.connection.state);
                }
                item.setInt("et", event);
                synchronized (coreStat) {
                    coreStat.addItem(item);
                    // Counting and reporting happen under one lock, so two callers cannot both
                    // reach 100 and report twice.
                    if (++coreBatchCount >= 100) {
                        coreStat.report();
                        coreBatchCount = 0;
                    }
                }
            }

            item = StatGroup.newItem();
            switch(event) {
            case 1:
                // Event 1 records the ready-queue length and the entry's state. Event 4 records
                // priority and the host's total and attached-connection counts.
                item.setInt("tc", ConnectionCounter.queue.pendingCount());
                item.setInt("sc", conn.state);
                break;
            case 4:
                if(conn.priority != null) {
                    item.setInt("pr", conn.priority.ordinal());
                }
                item.setInt("ch", ConnectionCounter.queue.countForHost(conn.host));
                item.setInt("cr", ConnectionCounter.queue.busyCountForHost(conn.host));
                break;
            default:
                return;
            }
            item.setInt("nc", conn.type * 100 + info);
            item.setInt("et", event);
            item.setInt("num", 1);
            synchronized (pageStat) {
                pageStat.addItem(item);
                if (++pageBatchCount >= 100) {
                    pageStat.report();
                    pageBatchCount = 0;
                }
            }
        }
    }

    private StatGroup hostStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_pbsr",
            "ht", "nc");
    /**
     * While null, addMetric counts nothing and switchHost has nothing to flush.
     */
    private String host = null;

    private int bytesTotal = 0;
    private int requestCount = 0;
    private int requestCountTotal = 0;
    private int failureCount = 0;
    private int sizeTotal = 0;
    private int timeTotal = 0;

    /**
     * Reports the old host's totals as one item immediately, then counts for newhost from zero.
     * The first call only sets the host.
     */
    public final void switchHost(String newhost) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (hostStat) {
            if (host != null) {
                MapValue item = StatGroup.newItem();
                item.setInt("nc", NetworkTypeProvider.getInstance().getType());
                item.setString("ht", host);

                item.setInt("sc", bytesTotal);
                item.setInt("lc", requestCount);
                item.setInt("cc", sizeTotal);
                item.setInt("gc", timeTotal);
                item.setInt("mh", requestCountTotal);
                item.setInt("nmh", failureCount);

                hostStat.addItem(item);
                hostStat.report();
            }

            host = newhost;
            bytesTotal = 0;
            requestCount = 0;
            sizeTotal = 0;
            timeTotal = 0;
            requestCountTotal = 0;
            failureCount = 0;
        }
    }

    /**
     * Metric 7 adds count to bytesTotal, and 8 adds count to requestCount and one to
     * requestCountTotal. Metric 9 adds one to failureCount and ignores count. Metrics 10 and 11
     * add count to timeTotal and sizeTotal. Other metrics are ignored, so two calls addMetric(8,
     * 3) leave requestCount 6 and requestCountTotal 2.
     */
    public final void addMetric(int metric, int count) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (hostStat) {
            if(host != null && host.length() > 0) switch(metric) {
            case 7:
                bytesTotal += count;
                break;
            case 8:
                ++requestCountTotal;
                requestCount += count;
                break;
            case 9:
                ++failureCount;
                break;
            case 10:
                timeTotal += count;
                break;
            case 11:
                sizeTotal += count;
                break;
            }
        }
    }

}
