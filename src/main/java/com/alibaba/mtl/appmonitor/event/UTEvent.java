/*
 * A pooled event object: clean resets every field for reuse. fill only makes sure args exists and
 * ignores its arguments, so a caller sets the fields directly.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.pool.Reusable;

import java.util.HashMap;
import java.util.Map;

/**
 * One log for the UT log store: event id, two args and the other args.
 */
public class UTEvent implements Reusable {
    public int eventId;
    public String arg1;
    public String arg2;
    public Map<String, String> args = new HashMap<>();

    @Override
    public void clean() {
        eventId = 0;
        arg1 = null;
        arg2 = null;
        args.clear();
    }

    @Override
    public void fill(Object... args) {
        if (this.args == null) {
            this.args = new HashMap<>();
        }
    }
}
