/*
 * Groups added events in a map keyed by EventAttributes, so grouping relies on that class's equals
 * and hashCode. flush swaps in an empty map under the lock and passes the old one to an
 * AggregateTask on TaskExecutor. Events added while the batch is being sent go into the next
 * batch.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.model.EventAttributes;
import com.alibaba.mtl.log.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers events by their attributes until flush, which sends each group as one UT event.
 */
public class EventAggregator {
    private Map<EventAttributes, List<BaseEvent>> events = new HashMap<>();

    public synchronized void add(EventAttributes attrs, BaseEvent event) {
        List<BaseEvent> list = events.get(attrs);
        if (list == null) {
            list = new ArrayList<>();
            events.put(attrs, list);
        }
        list.add(event);
    }

    public void flush() {
        Map<EventAttributes, List<BaseEvent>> toSend;
        synchronized (this) {
            toSend = events;
            events = new HashMap<>();
        }
        TaskExecutor.getInstance();
        TaskExecutor.execute(new AggregateTask(this, toSend));
    }
}
