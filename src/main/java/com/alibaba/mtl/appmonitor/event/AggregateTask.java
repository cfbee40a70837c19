/*
 * Turns a batch of collected events, grouped by event attributes, into one dispatched record per
 * group. For each group with a known event id, it takes a pooled record and copies in the group's
 * arguments. It then serializes the meta information and the events' JSON under the key named by
 * the group's event type. It joins the events' pages and monitor points into the two argument
 * fields and dispatches the record. Attribute keys, events and the temporary JSON array go back to
 * the reuse pool as they are used up.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.MetaInfo;
import com.alibaba.mtl.appmonitor.util.EventDispatcher;
import com.alibaba.mtl.appmonitor.model.EventAttributes;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.alibaba.mtl.appmonitor.pool.ReuseJSONArray;
import com.alibaba.mtl.log.model.LogField;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AggregateTask implements Runnable {
    final EventAggregator aggregator;
    final Map eventMap;

    AggregateTask(EventAggregator aggregator, Map eventMap) {
        this.aggregator = aggregator;
        this.eventMap = eventMap;
    }

    @Override
    public final void run(){
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        Map events = this.eventMap;
        Set<Map.Entry> entrys = events.entrySet();
        // The builders are created once and reset for each group, so the whole batch reuses the
        // same buffers.
        StringBuilder arg1Builder = new StringBuilder();
        StringBuilder arg2Builder = new StringBuilder();
        for(Map.Entry en : entrys){
            EventAttributes attrs = (EventAttributes) en.getKey();
            List list = (List)en.getValue();
            // Empty groups and groups without an event id produce no record, but their attribute
            // key is still returned to the pool.
            if(list.size() == 0){
                ReusePool.getInstance().offer(attrs);
                continue;
            }

            Integer eventId = attrs.getEventId();
            if(eventId == null){
                ReusePool.getInstance().offer(attrs);
                continue;
            }

            EventType eventType = EventType.getEventType(eventId);

            UTEvent event = ReusePool.getInstance().poll(UTEvent.class);

            event.eventId = eventId.intValue();
            if(attrs.getArgs() != null){
                event.args.putAll(attrs.getArgs());
            }

            Map argMaps = new HashMap();
            argMaps.put("meta", MetaInfo.getMeta());
            ReuseJSONArray aggEvents = ReusePool.getInstance().poll(ReuseJSONArray.class);
            // each aggregated event carries only its own pages and monitor points
            arg1Builder.setLength(0);
            arg2Builder.setLength(0);
            int index = 0;
            Iterator iterator = list.iterator();
            while(iterator.hasNext()){
                BaseEvent e = (BaseEvent) iterator.next();
                // Each event goes back to the pool right after it is serialized, so list entries
                // must not be used once this task has run.
                aggEvents.add(e.toJSON());

                // Values are joined with commas and no leading separator: events on pages A and B
                // with points x and y give arg1 "A,B" and arg2 "x,y".
                if(index == 0){
                    arg1Builder.append(e.page);
                    arg2Builder.append(e.monitorPoint);
                }else{
                    arg1Builder.append(",");
                    arg1Builder.append(e.page);
                    arg2Builder.append(",");
                    arg2Builder.append(e.monitorPoint);
                }
                index++;
                ReusePool.getInstance().offer(e);
            }

            argMaps.put("data",aggEvents);

            // The map is serialized to a string here, so returning the pooled array after dispatch
            // cannot alter what was sent.
            event.args.put(eventType.getAggregateEventArgsKey(), JSON.toJSONString(argMaps));

            String arg1 = arg1Builder.toString();
            String arg2 = arg2Builder.toString();
            event.args.put(LogField.ARG1.toString(), arg1);
            event.args.put(LogField.ARG2.toString(), arg2);
            event.arg1 = arg1;
            event.arg2 = arg2;

            EventDispatcher.dispatch(event);

            ReusePool.getInstance().offer(aggEvents);

            ReusePool.getInstance().offer(attrs);
        }
    }

}
