/*
 * Starts the test backend, points the SDK at it through the "ut.server" system property and sends
 * three hits. They are a custom event, a raw hit with an event id and page, and a second custom
 * event sent after the account is cleared. Delivery is asynchronous, so the test polls the
 * backend's "utLogs" table and keeps only rows tagged with this run's value. The finally block
 * clears the property and stops the server even when an assertion fails.
 */
package com.ut.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UTAnalyticsTest {

    @Test
    public void hitsCarryTheAccountAndReachTheAnalyticsServer() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("ut.server", server.baseUrl());
        try {
            // nanoTime gives each run its own tag, so rows written by other runs are ignored.
            String tag = String.valueOf(System.nanoTime());
            UTAnalytics.getInstance().updateUserAccount("13800000001", "1001");
            // This hit must carry the account set on the line above.
            UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTCustomHitBuilder("open_app")
                    .setProperty("appId", tag).setProperty("appName", null).build());
            UTHitBuilders.UTHitBuilder monitor = new UTHitBuilders.UTHitBuilder();
            monitor.setProperty("_field_event_id", "65001");
            monitor.setProperty("_field_page", "h5-" + tag);
            monitor.setProperty("", "ignored");
            // The property with an empty name must not appear in the stored row.
            UTAnalytics.getInstance().getDefaultTracker().send(monitor.build());
            // Clearing the account makes the next hit carry empty strings instead of the previous
            // values.
            UTAnalytics.getInstance().updateUserAccount("", "");
            UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTCustomHitBuilder("kick_out")
                    .setProperty("appId", tag).build());

            List<JSONObject> logs = new ArrayList<>();
            // Polls up to 200 rounds of 20 ms and rebuilds the list each round, so rows are never
            // counted twice.
            for (int i = 0; i < 200 && logs.size() < 3; i++) {
                Thread.sleep(20);
                logs.clear();
                for (Object row : server.store.table("utLogs")) {
                    JSONObject log = (JSONObject) row;
                    if (tag.equals(log.getString("appId")) || ("h5-" + tag).equals(log.getString("_field_page"))) {
                        logs.add(log);
                    }
                }
            }
            assertEquals(3, logs.size());
            assertEquals("open_app", logs.get(0).getString("_field_arg1"));
            // A custom hit is stamped with UTHitBuilders.CUSTOM_EVENT_ID and carries its event
            // name in _field_arg1.
            assertEquals(UTHitBuilders.CUSTOM_EVENT_ID, logs.get(0).getString("_field_event_id"));
            assertEquals("13800000001", logs.get(0).getString("_field_user_nick"));
            assertEquals("1001", logs.get(0).getString("_field_user_id"));
            // A property set to null is left out of the row entirely.
            assertEquals(false, logs.get(0).containsKey("appName"));
            assertEquals("65001", logs.get(1).getString("_field_event_id"));
            assertNull(logs.get(1).get(""));
            assertEquals("kick_out", logs.get(2).getString("_field_arg1"));
            assertEquals("", logs.get(2).getString("_field_user_nick"));
        } finally {
            System.clearProperty("ut.server");
            server.stop();
        }
    }
}
