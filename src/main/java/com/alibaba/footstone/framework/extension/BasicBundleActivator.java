/*
 * Default bundle activator that, on start, turns the "router" section of the start parameters into
 * a JsonRouterBus registered with the bundle context, and on stop unregisters it again. Subclasses
 * hook in through initWithParam, which runs after the router bus is registered, and deinit, which
 * runs before the bus is removed. The routerBus field links the two phases.
 */
package com.alibaba.footstone.framework.extension;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.alibaba.footstone.framework.BundleActivator;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.RouterBus;
import com.alibaba.footstone.framework.router.JsonRouterBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class BasicBundleActivator implements BundleActivator {

    protected RouterBus routerBus;

    private void initRouterBus(BundleContext context, JSONObject routerConfig) {
        //config
        JSONArray jsonArray = routerConfig.optJSONArray("config");
        // A missing or empty "config" array registers no bus, so routerBus stays null and stop has
        // nothing to unregister.
        if ((jsonArray == null || jsonArray.length() == 0)) {
            return;
        }

        //優先級
        String configPriority = routerConfig.optString("priority");
        // Priority defaults to 6 when absent, so "3" gives 3; a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        int priority = TextUtils.isEmpty(configPriority) ? 6 : Integer.valueOf(configPriority);

        registerRouterBus(context, jsonArray, priority);
    }

    @Override
    @CallSuper
    public void stop(BundleContext context) {
        deinit(context);
        deinitRouterBus(context);
    }

    @Override
    public void lazyInit(BundleContext context) {
    }

    @Override
    @CallSuper
    public void start(BundleContext context, JSONObject param) {
        // A null param skips both router setup and the initWithParam hook.
        if (param != null) {
            JSONObject routerConfig = param.optJSONObject("router");
            if (routerConfig != null) {
                initRouterBus(context, routerConfig);
            }
            initWithParam(context, param);
        }
    }

    protected void initWithParam(BundleContext context, JSONObject param) {
    }

    protected void deinit(BundleContext context) {
    }

    protected void deinitRouterBus(BundleContext context) {
        if (routerBus != null) {
            context.unregisterRouterBus(routerBus);
            routerBus = null;
        }
    }

    RouterBus getRouterBus() {
        return routerBus;
    }

    protected void registerRouterBus(BundleContext context, JSONArray jsonArray, int priority) {
        routerBus = new JsonRouterBus(jsonArray, priority);
        context.registerRouterBus(routerBus);
    }

}
