/*
 * Records probe samples in an eagerly created singleton. Each public call builds one item through
 * recordEvent, merges it into a StatGroup, and every eighth item triggers a report of the batch.
 * recordLatency writes op 1 with the sample time and zeros for flow and memory. recordMemory
 * writes op 0 with data flow plus resident and free memory read at call time.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public final class ProbeStat {
    private static ProbeStat instance = new ProbeStat();
    private StatGroup reporter = new StatGroup(StatCategory.CORE_STAT, "u3xr_mws");
    private MapValue event = null;
    private int eventCount = 0;

    private ProbeStat() {
    }

    public static ProbeStat getInstance() {
        return instance;
    }

    /**
     * Every item is built fresh and overwrites the event field; "rt" is always 0, and time is sent
     * as text, for example 1.5f becomes "1.5".
     */
    private void recordEvent(int type, int latency, int requestType, float time, int dataFlow, int rssMemory, int capacity, boolean memTight) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.event = StatGroup.newItem();
        this.event.setInt("op", type);
        this.event.setInt("n", latency);
        this.event.setInt("d", requestType);
        this.event.setString("t", String.valueOf(time));
        this.event.setInt("rt", 0);
        this.event.setInt("pt", dataFlow);
        this.event.setInt("mu", rssMemory);
        this.event.setInt("ma", capacity);
        this.event.setInt("mw", memTight ? 1 : 0);
        this.reporter.merge(this.event);
        this.eventCount++;
        // Reports on the 8th, 16th and so on merged item, whichever public method produced it.
        if (this.eventCount >= 8) {
            this.reporter.report();
            this.eventCount = 0;
        }
    }

    public final void recordLatency(int latency, int requestType, float time, boolean memTight) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        recordEvent(1, latency, requestType, time, 0, 0, 0, memTight);
    }

    public final void recordMemory(int latency, int requestType, int dataFlow, boolean memTight) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The monitor gives kilobytes; integer division by 1024 yields whole megabytes, so 2047 KB
        // becomes 1.
        recordEvent(0, latency, requestType, 0.0f, dataFlow, MemoryMonitor.getRssKb() / 1024, MemoryMonitor.getFreeMemKb() / 1024, memTight);
    }
}
