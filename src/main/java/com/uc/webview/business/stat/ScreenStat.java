/*
 * Builds one item per screen event in two steps on an eagerly created singleton. startRecord
 * creates the item with its size and scale fields and remembers x. finishRecord completes the
 * item, merges it into a StatGroup and reports after every second finished item. The calls must
 * come in that order, and a finishRecord before any startRecord does nothing.
 */
package com.uc.webview.business.stat;

import android.graphics.Rect;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public final class ScreenStat {
    private static ScreenStat instance = new ScreenStat();
    private StatGroup reporter = new StatGroup(StatCategory.CORE_STAT, "u3xr_pz");
    private int expectedSessionIndex = 0;
    private MapValue currentRecord = null;
    private int eventCount = 0;

    private ScreenStat() {
    }

    public static ScreenStat getInstance() {
        return instance;
    }

    public final void startRecord(int type, String weight, String drawableName, Rect tag, int x, float y) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Kept so that finishRecord sets "sn" to 1 when its own x matches and to 0 otherwise.
        this.expectedSessionIndex = x;
        this.currentRecord = StatGroup.newItem();
        this.currentRecord.setInt("bg", type);
        this.currentRecord.setString("dn", weight);
        this.currentRecord.setString("n", drawableName);
        // tag must be non-null; Rect.width() and height() give right minus left and bottom minus
        // top.
        this.currentRecord.setInt("w", tag.width());
        this.currentRecord.setInt("h", tag.height());
        this.currentRecord.setString("sc", String.valueOf(y));
    }

    public final void finishRecord(String str, int x, int y) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // currentRecord is not cleared after merging, so a second finishRecord without a new
        // startRecord merges the same item again.
        if (this.currentRecord != null) {
            this.currentRecord.setString("hn", str);
            this.currentRecord.setInt("hr", y);
            if (x == this.expectedSessionIndex) {
                this.currentRecord.setInt("sn", 1);
            } else {
                this.currentRecord.setInt("sn", 0);
            }
            this.reporter.merge(this.currentRecord);
            this.eventCount++;
            // Reports after the 2nd, 4th and so on finished item, then restarts the count.
            if (this.eventCount >= 2) {
                this.reporter.report();
                this.eventCount = 0;
            }
        }
    }
}
