/*
 * Renames a fixed set of JSAPI actions and dispatches each again through the Nebula dispatcher
 * under its mapped name. interceptEvent does this before normal handling, and onPrepare registers
 * the same source names so the container sends them here. Navigation and UI actions are
 * re-dispatched with the "no_permission_check" extra, while the auth code and client info requests
 * are sent without it.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebulacore.Nebula;

/**
 *
 * 处理一些特定的事件,转到对应的action
 */
public final class NavigationEventPlugin extends H5SimplePlugin {

    /**
     * Process event
     *
     * @param event the event to process
     * @param bridgeContext the current bridge context
     * @return true if the event consumed by this plugin
     */
    @Override
    public final boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        // Adds nothing to the base behaviour; the registered actions are taken in interceptEvent.
        return super.handleEvent(event, bridgeContext);
    }

    /**
     * Intercept a JSAPI and dispatch it again under its mapped action; navigation and UI actions
     * skip the permission check, auth code and client info requests go through it
     *
     * @param event the JSAPI
     * @param bridgeContext the current bridge context
     * @return true if the event consumed by this plugin
     */
    @Override
    public final boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        final String actionName;
        // Set only for the two actions that must keep the permission check.
        boolean permissionRequired = false;
        switch (event.getAction()) {
            case "navigationItem.title.click":
                actionName = "titleClick";
                break;
             case "navigation.setTitle":
                 actionName = "setTitle";
                 break;
             case "navigation.setRightMenu":
                 actionName = "setRightMenu";
                 break;
              case "ui.pullToRefresh.disable":
                  actionName = "disablePullToRefresh";
                  break;
              case "runtime.permission.requestAuthCode":
                  actionName = "requestAuthCode";
                  permissionRequired = true;
                  break;
              case "device.base.getClientInfo":
                  actionName = "getClientInfo";
                  permissionRequired = true;
                  break;
            default:
                // Any other action, including the mapped names when they come back through the
                // dispatcher, leaves actionName null and is not intercepted.
                actionName = null;
                break;
        }
        boolean intercept = false;
        // Also ensures an event is never re-dispatched under the name it already has.
        if (actionName != null && !event.getAction().equals(actionName)) {
            intercept = true;
            // The new event is built from the original, and only the action is replaced here.
            H5Event.Builder builder = new H5Event.Builder(event)
                    .action(actionName);
            if (!permissionRequired) {
                builder = builder.extra("no_permission_check");
            }
            H5Event h5Event = builder.build();
            Nebula.getDispatcher().dispatch(h5Event, bridgeContext);
        }
        // Returns true only when the event was re-dispatched, so the original is treated as
        // consumed.
        return intercept;
    }

    /**
     * Called to ask plugin to register what event needs to listen
     *
     * @param filter the filter to add
     */
    @Override
    public final void onPrepare(H5EventFilter filter) {
        // The base registration runs first, then the six source actions are added.
        super.onPrepare(filter);
        filter.addAction("navigationItem.title.click");
        filter.addAction("navigation.setTitle");
        filter.addAction("navigation.setRightMenu");
        filter.addAction("ui.pullToRefresh.disable");
        filter.addAction("runtime.permission.requestAuthCode");
        filter.addAction("device.base.getClientInfo");
    }
}
