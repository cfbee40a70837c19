/*
 * Accumulates a running sum and a sample count for one counter, which toJSON reports as value and
 * count; the updates and toJSON synchronize on the instance.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSONObject;
import com.pnf.dex2jar0;

public class CounterEvent extends BaseEvent {
    public double totalValue;
    public int count;

    public final synchronized void addValue(double value) {
        totalValue += value;
        count++;
    }

    @Override
    public final JSONObject toJSON() {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        synchronized (this) {
            JSONObject obj = super.toJSON();
            obj.put("count", Integer.valueOf(count));
            obj.put("value", Double.valueOf(totalValue));
            return obj;
        }
    }

    @Override
    public void fill(Object... objs) {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        synchronized (this) {
            super.fill(objs);

            // The sum and count are zeroed here because the base clean does not touch them.
            totalValue = count = 0;

        }
    }

}
