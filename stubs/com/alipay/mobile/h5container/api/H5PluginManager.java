/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the plugins of one node. An event goes first to each listening plugin's interceptEvent, the last registered first; if none consumes it, to handleEvent in the order of registration.
 */
package com.alipay.mobile.h5container.api;

import java.util.ArrayList;
import java.util.List;

public class H5PluginManager {
    private final List<H5Plugin> plugins = new ArrayList<H5Plugin>();
    private final List<H5EventFilter> filters = new ArrayList<H5EventFilter>();

    public boolean register(H5Plugin plugin) {
        if (plugin == null || plugins.contains(plugin)) {
            return false;
        }
        H5EventFilter filter = new H5EventFilter();
        plugin.onPrepare(filter);
        plugins.add(plugin);
        filters.add(filter);
        return true;
    }

    public boolean register(List<H5Plugin> list) {
        boolean all = true;
        for (H5Plugin plugin : list) {
            all &= register(plugin);
        }
        return all;
    }

    public boolean unregister(H5Plugin plugin) {
        int index = plugins.indexOf(plugin);
        if (index < 0) {
            return false;
        }
        plugins.remove(index);
        filters.remove(index);
        plugin.onRelease();
        return true;
    }

    public void release() {
        for (H5Plugin plugin : new ArrayList<H5Plugin>(plugins)) {
            plugin.onRelease();
        }
        plugins.clear();
        filters.clear();
    }

    public boolean canHandle(String action) {
        for (H5EventFilter filter : filters) {
            if (filter.hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    public boolean dispatch(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        List<H5Plugin> ps = new ArrayList<H5Plugin>(plugins);
        List<H5EventFilter> fs = new ArrayList<H5EventFilter>(filters);
        for (int i = ps.size() - 1; i >= 0; i--) {
            if (fs.get(i).hasAction(action) && ps.get(i).interceptEvent(event, context)) {
                return true;
            }
        }
        for (int i = 0; i < ps.size(); i++) {
            if (fs.get(i).hasAction(action) && ps.get(i).handleEvent(event, context)) {
                return true;
            }
        }
        return false;
    }
}
