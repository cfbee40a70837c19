/*
 * Tracks preload activity in a lazily created singleton through two independent streams. recordUrl
 * counts URLs in a count map and reports that map on every tenth call. The timing methods are
 * meant to run in the order setStartTime, markConnectStart, markConnectEnd, markResponseEnd. Each
 * interval is computed only when its start mark is set. On every fifth response end, one item is
 * sent if all three intervals and the navigation type are valid, after which every mark returns to
 * -1.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public final class PreloadStat {
    private static PreloadStat instance = null;
    private CustomCountMap urlCounter = new CustomCountMap();
    private StatGroup reporter = new StatGroup(StatCategory.CORE_STAT, "preload");
    private int pendingCount = 0;
    private int timingCount = 0;
    private int firstNavType = -1;
    /**
     * -1 means unset; the checks test !(x < 0), so a mark of 0.0 counts as set.
     */
    private double parseStartTime = -1.0d;
    private double connectStartTime = -1.0d;
    private double parseToConnect = -1.0d;
    private double connectToReady = -1.0d;
    private double parseToReady = -1.0d;

    public static PreloadStat getInstance() {
        if (instance == null) {
            instance = new PreloadStat();
        }
        return instance;
    }

    public final void setStartTime(double startTime) {
        this.parseStartTime = startTime;
    }

    public final void setFirstNavType(int type) {
        this.firstNavType = type;
    }

    public final void recordUrl(String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.urlCounter.add(url, 1);
        this.pendingCount++;
        if (this.pendingCount >= 10) {
            this.urlCounter.report();
            this.pendingCount = 0;
        }
    }

    public final void markConnectStart(double connectStart) {
        this.connectStartTime = connectStart;
        if (!(this.parseStartTime < 0.0d)) {
            // For example, start 100.0 and connect 130.5 give 30.5, which is sent truncated to 30.
            this.parseToConnect = connectStart - this.parseStartTime;
        }
    }

    public final void markConnectEnd(double connectEnd) {
        if (!(this.connectStartTime < 0.0d)) {
            this.connectToReady = connectEnd - this.connectStartTime;
        }
    }

    public final void markResponseEnd(double responseEnd) {
        if (!(this.parseStartTime < 0.0d)) {
            this.parseToReady = responseEnd - this.parseStartTime;
            this.timingCount++;
            // The counter resets every fifth call whether or not an item was sent; if one was
            // skipped, the existing marks and intervals stay as they are.
            if (this.timingCount >= 5) {
                if (!(this.parseToConnect < 0.0d) && !(this.connectToReady < 0.0d) && !(this.parseToReady < 0.0d) && this.firstNavType >= 0) {
                    MapValue stats = StatGroup.newItem();
                    stats.setInt("p2c", (int) this.parseToConnect);
                    stats.setInt("c2u", (int) this.connectToReady);
                    stats.setInt("p2r", (int) this.parseToReady);
                    stats.setInt("fnt", this.firstNavType);
                    this.reporter.merge(stats);
                    this.reporter.report();
                    this.parseStartTime = -1.0d;
                    this.connectStartTime = -1.0d;
                    this.parseToConnect = -1.0d;
                    this.connectToReady = -1.0d;
                    this.parseToReady = -1.0d;
                    this.firstNavType = -1;
                }
                this.timingCount = 0;
            }
        }
    }
}
