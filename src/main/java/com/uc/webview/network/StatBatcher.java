/*
 * Collects named stat values in a CustomFloatMap, dividing each amount by 1000, and reports them
 * on every 30th tickAndFlush call; NetTrafficManager uses that result to report its own stat group
 * as well.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.model.CustomFloatMap;

final class StatBatcher {
    private CustomFloatMap stat;
    final NetTrafficManager owner;
    private int pendingCount;

    StatBatcher(NetTrafficManager manager) {
        this.owner = manager;
        this.stat = new CustomFloatMap();
        this.pendingCount = 0;
    }

    public final synchronized void recordStat(String key, long amount) {
        // 2500 bytes add 2.5, and an amount of 1000 adds 1.
        this.stat.add(key, ((float) amount) / 1000.0f);
    }

    /**
     * Not synchronized itself; the caller holds the batcher's lock.
     */
    public final boolean tickAndFlush() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.pendingCount++;
        if (this.pendingCount >= 30) {
            this.stat.report();
            this.pendingCount = 0;
            return true;
        }
        return false;
    }
}
