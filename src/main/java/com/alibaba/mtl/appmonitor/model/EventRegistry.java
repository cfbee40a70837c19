/*
 * Caches one BaseEvent per MonitorKey and hands out existing or newly pooled events. For STAT
 * events the key is the one already registered in MonitorKeyRegistry. For other types a temporary
 * key is taken from ReusePool with module, monitor point and arg; it becomes the map key when a
 * new event is stored and is offered back to the pool otherwise. clean offers every cached event
 * back to the pool and empties the map, and fill restores the map if it is null.
 */
package com.alibaba.mtl.appmonitor.model;

import com.alibaba.mtl.appmonitor.event.BaseEvent;
import com.alibaba.mtl.appmonitor.event.EventType;
import com.alibaba.mtl.appmonitor.pool.Reusable;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.pnf.dex2jar0;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EventRegistry implements Reusable {
    /**
     * The map is synchronized, but getOrCreateEvent also locks on EventRegistry.class around its
     * check-then-create, so two threads cannot both create an event for equal keys.
     */
    public Map<MonitorKey, BaseEvent> eventsByKey;

    public EventRegistry() {
        this.eventsByKey = Collections.synchronizedMap(new HashMap());
    }

    public final BaseEvent getOrCreateEvent(Integer eventType, String module, String monitorPoint, String arg, Class<? extends BaseEvent> eventClass) {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        BaseEvent event = null;
        MonitorKey key1 = null;
        boolean isTemp = true;
        // For STAT, an unregistered module and monitor point leave key1 null, so the method
        // returns null without touching the map.
        if (eventType.intValue() == EventType.STAT.getEventId()) {
            key1 = MonitorKeyRegistry.getInstance().find(module, monitorPoint);
            isTemp = false;
        } else {
            key1 = (MonitorKey) ReusePool.getInstance().poll(MonitorKey.class, module, monitorPoint, arg);
        }
        if (key1 != null) {
            if (this.eventsByKey.containsKey(key1)) {
                event = (BaseEvent) this.eventsByKey.get(key1);
            } else {
                synchronized (EventRegistry.class) {
                    event = (BaseEvent) this.eventsByKey.get(key1);
                    if (event == null) {
                        event = (BaseEvent) ReusePool.getInstance().poll(eventClass, eventType, module, monitorPoint, arg);
                        this.eventsByKey.put(key1, event);
                        // The pooled key is now held by the map, so it must not be offered back
                        // below.
                        isTemp = false;
                    }
                }
            }
            if (isTemp) {
                ReusePool.getInstance().offer(key1);
            }
        }
        return event;
    }

    public void clean() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        for (BaseEvent event : this.eventsByKey.values()) {
            ReusePool.getInstance().offer(event);
        }
        this.eventsByKey.clear();
    }

    public void fill(Object... args) {
        if (this.eventsByKey == null) {
            this.eventsByKey = Collections.synchronizedMap(new HashMap());
        }
    }
}
