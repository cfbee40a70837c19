/*
 * Bundle activator that registers factories for WifiAppService and SpeedService on start and
 * unregisters both, by the same interface types, on stop.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.bundle.wifi.factories.WifiServiceFactory;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

public class WifiAppActivator extends BasicBundleActivator {

    @Override
    public void start(BundleContext context, JSONObject jsonConfig) {
        super.start(context, jsonConfig);
        // Each registration gets its own WifiServiceFactory instance. Lookups resolve through
        // these class keys, so they must match the types used in getService calls.
        context.registerServiceFactory(WifiAppService.class, new WifiServiceFactory());
        context.registerServiceFactory(SpeedService.class, new WifiServiceFactory());
    }

    @Override
    public void stop(BundleContext context) {
        super.stop(context);
        context.unregisterServiceFactory(WifiAppService.class);
        context.unregisterServiceFactory(SpeedService.class);
    }
}
