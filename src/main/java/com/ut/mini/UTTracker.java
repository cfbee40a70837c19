/*
 * Sends a hit by copying its fields, adding the account from UTAnalytics and the send time, and
 * passing the result to the log transfer.
 */
package com.ut.mini;

import com.ut.mini.core.UTMCLogTransfer;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends hits, each with the signed-in account and the time, to the log transfer.
 */
public class UTTracker {
    private final UTAnalytics analytics;

    UTTracker(UTAnalytics analytics) {
        this.analytics = analytics;
    }

    public void send(Map<String, String> hit) {
        if (hit == null) {
            return;
        }
        // Copied so the caller's map stays unchanged; the three fields below overwrite any same
        // keys in the hit.
        Map<String, String> log = new HashMap<>(hit);
        log.put("_field_user_nick", analytics.getUserNick());
        log.put("_field_user_id", analytics.getUserId());
        log.put("_field_time", String.valueOf(System.currentTimeMillis()));
        UTMCLogTransfer.getInstance().dispatch(log);
    }
}
