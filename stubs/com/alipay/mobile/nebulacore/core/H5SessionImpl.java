/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): one opened app: its id, its plugins and its page; exiting it closes the activity.
 */
package com.alipay.mobile.nebulacore.core;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Listener;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.nebulacore.Nebula;

import java.util.ArrayList;
import java.util.List;

public final class H5SessionImpl implements H5Session {
    private final String id;
    private final Activity activity;
    private final H5PluginManager pluginManager = new H5PluginManager();
    private final List<H5Listener> listeners;
    H5PageImpl page;
    private boolean exited;

    public H5SessionImpl(String id, Activity activity, List<H5Listener> listeners) {
        this.id = id;
        this.activity = activity;
        this.listeners = new ArrayList<H5Listener>(listeners);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public H5Page getTopPage() {
        return page;
    }

    @Override
    public boolean sendEvent(String action, JSONObject param) {
        return page != null && page.sendEvent(action, param);
    }

    public List<H5Listener> getListeners() {
        return listeners;
    }

    @Override
    public void exitSession() {
        if (!exited) {
            activity.finish();
        }
    }

    /** Called once when the activity goes away. */
    public void destroy() {
        if (exited) {
            return;
        }
        exited = true;
        if (page != null) {
            page.destroy();
        }
        pluginManager.release();
        Nebula.getService().removeSession(this);
        for (H5Listener listener : listeners) {
            listener.onSessionDestroyed(this);
        }
    }
}
