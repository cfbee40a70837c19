/*
 * Stand-in for com.taobao.wswitch.business.ConfigContainer, the client of the remote config centre
 * (not served). It keeps the config values in memory; putConfig plays the server pushing a group's
 * new values, and broadcasts the group's intent action as the client does on an update.
 */
package com.taobao.wswitch.business;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class ConfigContainer {
    private static final ConfigContainer instance = new ConfigContainer();
    private final Map<String, Map<String, Object>> groups = new HashMap<>();
    private final Map<String, String> actions = new HashMap<>();
    private Context context;

    public static ConfigContainer getInstance() {
        return instance;
    }

    public synchronized void init(String appKey, String appSecret, String ttid, Context context, boolean debug, String[] groupNames) {
        this.context = context.getApplicationContext();
        for (String group : groupNames) {
            if (!groups.containsKey(group)) {
                groups.put(group, new HashMap<String, Object>());
            }
        }
    }

    public synchronized void addIntentActionNameMapping(String[] groupNames) {
        for (String group : groupNames) {
            actions.put(group, "com.taobao.wswitch.CONFIG_UPDATED." + group);
        }
    }

    public synchronized String getIntentActionName(String group) {
        return actions.get(group);
    }

    public synchronized Object getConfig(String group, String key, Object defaultValue) {
        Map<String, Object> values = groups.get(group);
        return values != null && values.containsKey(key) ? values.get(key) : defaultValue;
    }

    /** The server's push of a new value. */
    public void putConfig(String group, String key, Object value) {
        String action;
        Context ctx;
        synchronized (this) {
            Map<String, Object> values = groups.get(group);
            if (values == null) {
                values = new HashMap<>();
                groups.put(group, values);
            }
            values.put(key, value);
            action = actions.get(group);
            ctx = context;
        }
        if (action != null && ctx != null) {
            ctx.sendBroadcast(new Intent(action));
        }
    }
}
