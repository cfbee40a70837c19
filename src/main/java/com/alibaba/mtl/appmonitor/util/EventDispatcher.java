/*
 * Copies the event's args into a new map and adds the event id and both args under LogField keys.
 * It then sends the map to UTDC or through UTMCLogTransfer, as UTDC.bSendToNewLogStore says.
 */
package com.alibaba.mtl.appmonitor.util;

import com.alibaba.mtl.appmonitor.event.UTEvent;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.alibaba.mtl.log.UTDC;
import com.alibaba.mtl.log.model.LogField;
import com.ut.mini.core.UTMCLogTransfer;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a UT event as a log: to the new log store, or through UT when the config says "useut".
 */
public final class EventDispatcher {
    public static void dispatch(UTEvent event) {
        Map<String, String> log = new HashMap<>(event.args);
        log.put(LogField.EVENTID.toString(), String.valueOf(event.eventId));
        log.put(LogField.ARG1.toString(), event.arg1);
        log.put(LogField.ARG2.toString(), event.arg2);
        if (UTDC.bSendToNewLogStore) {
            UTDC.commit(log);
        } else {
            UTMCLogTransfer.getInstance().dispatch(log);
        }
        // The event goes back to the pool only after its data was copied, so the caller must not
        // use it afterwards.
        ReusePool.getInstance().offer(event);
    }
}
