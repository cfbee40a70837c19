/*
 * Tracks a timed event bound to a registered monitor key. fill looks up the key by page and
 * monitor point, copies any event info from it, and takes a measure set from the pool. isTimedOut
 * checks the measure values, held by name, against the key's constraints. clean returns every
 * pooled measure object and stat to the pool. fill must run before isTimedOut or clean, because
 * both read state it sets up.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.model.BaseStat;
import com.alibaba.mtl.appmonitor.model.Constraint;
import com.alibaba.mtl.appmonitor.model.MeasureValue;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.mtl.appmonitor.model.MonitorKey;
import com.alibaba.mtl.appmonitor.model.MonitorKeyRegistry;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimedEvent extends BaseEvent {

    /**
     * Five minutes in milliseconds, used for any constraint that gives no timeout of its own.
     */
    private static final Long DEFAULT_TIMEOUT = 300 * 1000L; // 默认超时5分钟
    MonitorKey config;
    Long timeout;
    /**
     * Measure values keyed by constraint name. The map is created on the first fill and is
     * cleared, not dropped, by clean.
     */
    Map<String, MeasureValue> measureValues;
    MeasureValueSet measureSet;
    public BaseStat eventInfo;

    public final boolean isTimedOut() {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        long now = System.currentTimeMillis();

        List<Constraint> constraints = config.dimensionSet.dimensionValues;
        if (constraints != null) {
            for (int i = 0, l = constraints.size(); i < l; i++) {
                Constraint con = constraints.get(i);
                if (con != null) {
                    double timeout;
                    if (con.getTimeout() != null) {
                        timeout = con.getTimeout().doubleValue();
                    } else {
                        timeout = DEFAULT_TIMEOUT;
                    }

                    MeasureValue value = measureValues.get(con.getName());
                    // Only values not yet marked valid are checked, and their value is compared as
                    // a millisecond timestamp. A value stored at 1,000 under the default times out
                    // once now passes 301,000, and one timed-out constraint is enough.
                    if (value != null && !value.valid) {
                        if ((now - value.value) > timeout) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void clean() {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        super.clean();

        config = null;
        timeout = null;

        for (MeasureValue mv : measureValues.values()) {
            ReusePool.getInstance().offer(mv);
        }
        this.measureValues.clear();

        if (measureSet != null) {
            ReusePool.getInstance().offer(measureSet);
            measureSet = null;
        }
        if (eventInfo != null) {
            ReusePool.getInstance().offer(eventInfo);
            eventInfo = null;
        }
    }

    @Override
    public void fill(Object... objs) {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        super.fill(objs);

        if (measureValues == null) {
            measureValues = new HashMap<String, MeasureValue>();
        }
        config = MonitorKeyRegistry.getInstance().find(page, monitorPoint);
        if (config.event != null) {
            eventInfo = ReusePool.getInstance().poll(BaseStat.class);
            config.event.copyTo(eventInfo);
        }
        measureSet = ReusePool.getInstance().poll(MeasureValueSet.class);
    }

}
