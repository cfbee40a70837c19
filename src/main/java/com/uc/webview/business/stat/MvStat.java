/*
 * Counts two kinds of page view in a lazily created singleton and commits both running totals into
 * one MapValue. Every recordMvpv call commits, while recordVpv commits on every second call. The
 * totals are never reset, so each commit carries cumulative counts.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;

public final class MvStat {
    private static MvStat instance = null;
    private int mvpv = 0;
    private int vpv = 0;
    private MapValue reporter = new MapValue(StatCategory.CORE_STAT, "u3xr_mv_stat");
    private int mvCounter = 0;
    private int vpvCounter = 0;

    public static MvStat getInstance() {
        if (instance == null) {
            instance = new MvStat();
        }
        return instance;
    }

    public final void recordMvpv() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.mvpv++;
        this.mvCounter++;
        // mvCounter is at least 1 right after the increment, so this branch runs on every call.
        if (this.mvCounter > 0) {
            this.mvCounter = 0;
            this.reporter.setInt("mvpv", this.mvpv);
            this.reporter.setInt("vpv", this.vpv);
            this.reporter.commit();
        }
    }

    public final void recordVpv() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.vpv++;
        this.vpvCounter++;
        // For example, the first and third calls leave the counter at 1 and skip the commit; the
        // second and fourth calls commit and reset it.
        if (this.vpvCounter >= 2) {
            this.vpvCounter = 0;
            this.reporter.setInt("mvpv", this.mvpv);
            this.reporter.setInt("vpv", this.vpv);
            this.reporter.commit();
        }
    }
}
