/*
 * Forwards analytics events from the web page to the UT tracker. The monitor action's parameters
 * are copied into a hit and sent through the default tracker. onPrepare registers the action so
 * the container routes it to handleEvent.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public final class MonitorPlugin extends H5SimplePlugin {
    public MonitorPlugin() {
    }

    @Override
    public final boolean handleEvent(H5Event event,
            H5BridgeContext bridgeContext) {
        String action = event.getAction();

        if ("monitor".equals(action)) {
            JSONObject param = event.getParam();

            UTHitBuilders.UTHitBuilder hitBuilder = new UTHitBuilders.UTHitBuilder();
            // Each page parameter maps onto one fixed UT field. An absent key gives null from
            // getString.
            hitBuilder.setProperty("_field_event_id",
                    param.getString("eventId"));
            hitBuilder.setProperty("_field_arg1", param.getString("arg1"));
            hitBuilder.setProperty("_field_arg2", param.getString("arg2"));
            hitBuilder.setProperty("_field_arg3", param.getString("arg3"));
            hitBuilder.setProperty("_field_args", param.getString("args"));
            hitBuilder.setProperty("_field_page", param.getString("page"));
            UTAnalytics.getInstance().getDefaultTracker()
                    .send(hitBuilder.build());

            // Returning true marks the event handled. No bridge result is sent back to the page.
            return true;
        }

        // Any other action is left for other plugins.
        return false;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("monitor");
    }
}
