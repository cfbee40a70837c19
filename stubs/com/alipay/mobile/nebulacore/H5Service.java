/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): starts pages in H5Activity, keeps the open sessions and the service-wide plugins.
 */
package com.alipay.mobile.nebulacore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Context;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.nebulacore.ui.H5Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class H5Service {
    private final H5PluginManager pluginManager = new H5PluginManager();
    private final Map<String, H5Bundle> pending = new HashMap<String, H5Bundle>();
    private final List<H5Session> sessions = new ArrayList<H5Session>();
    private int nextKey;

    H5Service() {
    }

    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    public boolean startPage(H5Context context, H5Bundle bundle) {
        Context c = context.getContext();
        String key;
        synchronized (this) {
            key = "page" + (++nextKey);
            pending.put(key, bundle);
        }
        Intent intent = new Intent(c, H5Activity.class);
        intent.putExtra(H5Activity.EXTRA_KEY, key);
        intent.putExtras(bundle.getParams());
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
        return true;
    }

    public synchronized H5Bundle takeBundle(String key) {
        return pending.remove(key);
    }

    public synchronized H5Session getTopSession() {
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
    }

    public synchronized void addSession(H5Session session) {
        sessions.add(session);
    }

    public synchronized void removeSession(H5Session session) {
        sessions.remove(session);
    }
}
