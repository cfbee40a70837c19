/*
 * Process-wide queue of finished logs; dispatch appends under the object's lock and, when a server
 * is configured, queues an upload on one background thread, which posts a snapshot and removes the
 * sent entries on success.
 */
package com.ut.mini.core;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes each finished log (a map of fields) and uploads the waiting logs, in order, as a JSON
 * array to the analytics server (system property "ut.server", + "/ut/upload"). Without a server,
 * or when an upload fails, logs wait; at most MAX_WAITING are kept, the oldest dropped first.
 */
public class UTMCLogTransfer {
    static final int MAX_WAITING = 1000;
    private static final UTMCLogTransfer sInstance = new UTMCLogTransfer();
    /**
     * Guarded by this object's lock; oldest log first.
     */
    private final List<Map<String, String>> mLogs = new ArrayList<>();
    /**
     * One thread, so uploads never overlap and run in dispatch order.
     */
    private final ExecutorService mUploader = Executors.newSingleThreadExecutor();

    public static UTMCLogTransfer getInstance() {
        return sInstance;
    }

    public void dispatch(Map<String, String> log) {
        if (log == null) {
            return;
        }
        synchronized (this) {
            mLogs.add(new LinkedHashMap<>(log));
            // Example: adding the 1001st log drops index 0, keeping exactly 1000.
            if (mLogs.size() > MAX_WAITING) {
                mLogs.remove(0);
            }
        }
        // Read on every dispatch, so logs queued without a server go up with the next dispatch
        // after the property is set.
        final String server = System.getProperty("ut.server");
        if (server != null) {
            mUploader.execute(new Runnable() {
                @Override
                public void run() {
                    upload(server);
                }
            });
        }
    }

    private void upload(String server) {
        List<Map<String, String>> logs;
        synchronized (this) {
            // Each dispatch queues its own task, so an earlier task may already have sent
            // everything.
            if (mLogs.isEmpty()) {
                return;
            }
            // Snapshot taken under the lock so the network call runs without holding it.
            logs = new ArrayList<>(mLogs);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "/ut/upload").openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(JSON.toJSONString(logs).getBytes(StandardCharsets.UTF_8));
            }
            // Any other response code keeps every log queued for a later upload.
            if (conn.getResponseCode() == 200) {
                synchronized (this) {
                    // Removes only as many of the oldest entries as were sent; logs added during
                    // the upload stay queued.
                    mLogs.subList(0, Math.min(logs.size(), mLogs.size())).clear();
                }
            }
        } catch (Exception e) {
            Log.w("UTMCLogTransfer", "upload failed: " + e);
        }
    }
}
