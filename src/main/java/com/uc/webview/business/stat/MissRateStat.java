/*
 * Accumulates cache-miss events delivered as Bundles and reports them in batches through a
 * StatGroup. Each event adds one to a miss-type counter, adds its miss value to a running sum and
 * to a per-host total. A report goes out once the sum reaches 20, or once more than five minutes
 * have passed since the last report and at least five events have arrived. After a successful
 * report, all accumulators restart from zero.
 */
package com.uc.webview.business.stat;

import android.os.Bundle;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class MissRateStat {
    private static MissRateStat instance = null;
    private long lastFlushTime = 0;
    private long missSum = 0;
    private long sampleCount = 0;
    /**
     * Indexed by the event's "arg2". A type outside 0–2 throws, and the outer catch swallows it,
     * so that event is dropped before any other field changes.
     */
    private int[] missTypeCounts = new int[3];
    private HashMap<String, Integer> domainMissCounts = new HashMap<>();
    private StatGroup reporter = new StatGroup(StatCategory.CORE_STAT, "core_miss_history");

    /**
     * Produces one "host:count;" per entry in HashMap order; for example, {a.com=3} gives
     * "a.com:3;".
     */
    private String domainsToString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String s = "";
        for (Map.Entry<String, Integer> e : this.domainMissCounts.entrySet()) {
            s = s + e.getKey();
            s = s + ":" + e.getValue();
            s = s + ";";
        }
        return s;
    }

    public static synchronized MissRateStat getInstance() {
        if (instance == null) {
            instance = new MissRateStat();
        }
        return instance;
    }

    public final void handleMissEvent(Bundle data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            int type = data.getInt("arg2");
            int[] counts = this.missTypeCounts;
            counts[type] = counts[type] + 1;
            String host = data.getString("arg3");
            int miss = data.getInt("arg4");
            Logger.log("ItemMissRate",
                    "Get statistic data, redirct domain: " + host + ", whether add new item or not: " + miss);
            this.missSum += miss;
            this.sampleCount++;
            int count = miss;
            if (this.domainMissCounts.containsKey(host)) {
                count += this.domainMissCounts.get(host).intValue();
            }
            this.domainMissCounts.put(host, Integer.valueOf(count));
            // lastFlushTime starts at 0, so the time test passes at once; the first report can
            // therefore fire on the fifth event even when missSum is small.
            if (this.missSum >= 20 || (this.lastFlushTime + 300000L < System.currentTimeMillis() && this.sampleCount >= 5)) {
                try {
                    MapValue stats = StatGroup.newItem();
                    stats.setInt("lc", this.missTypeCounts[0]);
                    stats.setInt("rs", this.missTypeCounts[1]);
                    stats.setInt("fs", this.missTypeCounts[2]);
                    stats.setString("mdc", domainsToString());
                    this.reporter.merge(stats);
                    this.reporter.report();
                    this.domainMissCounts.clear();
                    this.missTypeCounts = new int[3];
                    this.sampleCount = 0L;
                    this.missSum = 0L;
                } catch (Exception e) {
                }
                // Set even when building the report threw. In that case the reset steps were
                // skipped, so the old counts are carried into the next window.
                this.lastFlushTime = System.currentTimeMillis();
            }
        } catch (Exception e2) {
        }
    }
}
