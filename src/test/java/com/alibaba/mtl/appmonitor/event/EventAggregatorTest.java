/*
 * Tests that EventAggregator.flush merges events sharing one EventAttributes into a single log.
 * Log control is switched to keep logs, and earlier logs are drained. Two AggregateEvents with
 * successes, failures and repeated errors are pooled from ReusePool and added under the same
 * attributes. After the flush, the test waits for the one resulting log and reads its joined
 * ARG1/ARG2 fields and the alarmData JSON with per-event counts and merged errors.
 */
package com.alibaba.mtl.appmonitor.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.model.EventAttributes;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.alibaba.mtl.log.UTDC;
import com.alibaba.mtl.log.controller.LogController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventAggregatorTest {

    @Test
    public void flushSendsOneLogPerAttributesWithCountsAndErrors() throws Exception {
        // These three calls reset global logging state: route logs to the new store, stop
        // discarding, and drain any logs left by earlier work so that only this flush is counted.
        UTDC.bSendToNewLogStore = true;
        LogController.getInstance().discardOff();
        LogController.getInstance().takeLogs();
        Map<String, String> fields = new HashMap<>();
        // EVENTID is stored as the decimal string of ALARM's event id, and it comes back as "1" in
        // the log.
        fields.put("EVENTID", String.valueOf(EventType.ALARM.getEventId()));
        fields.put("appVersion", "1.0");
        // Attributes and events come from the shared ReusePool, polled with the arguments each
        // type is initialised from.
        EventAttributes attrs = ReusePool.getInstance().poll(EventAttributes.class, fields);
        AggregateEvent login = ReusePool.getInstance().poll(AggregateEvent.class, EventType.ALARM.getEventId(), "login", "submit");
        login.addSuccess();
        login.addFailure();
        // Two errors with the same code E1 are added to test that they merge into one entry.
        login.addError("E1", "timeout");
        login.addError("E1", "timeout again");
        AggregateEvent home = ReusePool.getInstance().poll(AggregateEvent.class, EventType.ALARM.getEventId(), "home", "open");
        home.addSuccess();

        EventAggregator aggregator = new EventAggregator();
        // Both events are added under the same attributes object, which is why they leave as a
        // single log.
        aggregator.add(attrs, login);
        aggregator.add(attrs, home);
        aggregator.flush();

        List<Map<String, String>> logs = LogController.getInstance().takeLogs();
        // flush may hand its log over later, so the test polls up to 200 × 10 ms, about two
        // seconds, until a log appears.
        for (int i = 0; i < 200 && logs.isEmpty(); i++) {
            Thread.sleep(10);
            logs = LogController.getInstance().takeLogs();
        }
        assertEquals(1, logs.size());
        Map<String, String> log = logs.get(0);
        assertEquals("1", log.get("EVENTID"));
        // ARG1 and ARG2 join the events' values with commas in the order they were added.
        assertEquals("login,home", log.get("ARG1"));
        assertEquals("submit,open", log.get("ARG2"));
        assertEquals("1.0", log.get("appVersion"));
        JSONObject data = JSON.parseObject(log.get("alarmData"));
        assertTrue(data.containsKey("meta"));
        JSONArray events = data.getJSONArray("data");
        JSONObject first = events.getJSONObject(0);
        assertEquals(1, first.getIntValue("successCount"));
        assertEquals(1, first.getIntValue("failCount"));
        JSONObject error = first.getJSONArray("errors").getJSONObject(0);
        assertEquals("E1", error.getString("errorCode"));
        // The merged E1 entry counts both occurrences (errorCount 2) and keeps the message of the
        // last one added.
        assertEquals(2, error.getIntValue("errorCount"));
        assertEquals("timeout again", error.getString("errorMsg"));
    }
}
