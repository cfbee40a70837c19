/*
 * Common base for pooled monitoring events. It holds the event id, page, monitor point and
 * optional arg, fills them from a positional argument list, and writes them into JSON objects or
 * stat field maps. Subclasses extend fill, clean and toJSON and call up to these versions so the
 * shared fields stay in step.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.model.BaseStat;
import com.alibaba.mtl.appmonitor.pool.Reusable;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.alibaba.mtl.appmonitor.pool.ReuseJSONObject;
import com.pnf.dex2jar0;

public abstract class BaseEvent implements Reusable {

    public int eventId;
    public String page;
    public String monitorPoint;
    public String arg;

    public JSONObject toJSON() {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        // The object comes from the reuse pool, and arg is written only when set, so an absent arg
        // leaves no key.
        JSONObject obj = ReusePool.getInstance().poll(ReuseJSONObject.class);
        obj.put("page", page);
        obj.put("monitorPoint", monitorPoint);
        if (arg != null) {
            obj.put("arg", arg);
        }
        return obj;
    }

    /**
     * Copies this event's page, monitor point and arg into a stat's fields.
     */
    public void copyTo(BaseStat stat) {
        stat.fields.put("page", page);
        stat.fields.put("monitorPoint", monitorPoint);
        if (arg != null) {
            stat.fields.put("arg", arg);
        }
    }

    @Override
    public void clean() {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        // Resets every shared field so a pooled instance carries nothing over from its last use.
        eventId = 0;
        page = null;
        monitorPoint = null;
        arg = null;
    }

    /**
     * Expects eventId, page, monitorPoint and an optional arg.
     */
    @Override
    public void fill(Object... objs) {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        // Positions are fixed: too few elements or a wrong type throws, and a null fourth element
        // leaves arg unchanged.
        this.eventId = ((Integer) objs[0]).intValue();
        this.page = (String) objs[1];
        this.monitorPoint = (String) objs[2];
        if (objs.length > 3) {
            if (objs[3] != null) {
                this.arg = (String) objs[3];
            }
        }
    }

}
