/*
 * Turns four page actions into events sent to the event's target, which owns the pull-to-refresh
 * behaviour. enable and disable send pullRefresh with a boolean flag. stop sends
 * restorePullToRefresh and start sends firePullToRefresh, both without data. The work happens in
 * interceptEvent, and each matching action returns true without sending a bridge result.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

public final class PullToRefreshPlugin extends H5SimplePlugin {
    public PullToRefreshPlugin() {
    }

    @Override
    public final boolean interceptEvent(H5Event event,
            H5BridgeContext bridgeContext) {
        String action = event.getAction();

        if ("enablePullToRefresh".equals(action)) {
            JSONObject eventMessage = new JSONObject();
            // The same pullRefresh event carries true here and false for disablePullToRefresh, so
            // the receiver must read the flag.
            eventMessage.put("pullRefresh", Boolean.valueOf(true));
            event.getTarget().sendEvent("pullRefresh", eventMessage);
            return true;
        }

        if ("disablePullToRefresh".equals(action)) {
            JSONObject eventMessage = new JSONObject();
            eventMessage.put("pullRefresh", Boolean.valueOf(false));
            event.getTarget().sendEvent("pullRefresh", eventMessage);
            return true;
        }

        if ("stopPullToRefresh".equals(action)) {
            // The payload is null, so the receiver gets no data with this event.
            event.getTarget().sendEvent("restorePullToRefresh", null);
            return true;
        }

        if ("startPullToRefresh".equals(action)) {
            event.getTarget().sendEvent("firePullToRefresh", null);
            return true;
        }

        // Unlisted actions return false and are left for other plugins.
        return false;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("enablePullToRefresh");
        filter.addAction("disablePullToRefresh");
        filter.addAction("stopPullToRefresh");
        filter.addAction("startPullToRefresh");
    }
}
