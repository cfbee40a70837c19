/*
 * Stub: stand-in for OneSDK's user-tracking bridge (not served); it hands each custom hit to the
 * app's UT log as the bridge does.
 */
package com.alibaba.sdk.android.ut;

import com.ut.mini.core.UTMCLogTransfer;

import java.util.HashMap;
import java.util.Map;

public class UserTrackerService {
    public void sendCustomHit(String eventName, long duration, String label, Map<String, String> properties) {
        Map<String, String> log = new HashMap<>(properties);
        log.put("event", eventName);
        log.put("duration", String.valueOf(duration));
        log.put("label", label);
        UTMCLogTransfer.getInstance().dispatch(log);
    }
}
