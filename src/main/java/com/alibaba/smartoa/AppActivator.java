/*
 * Bundle activator with no behaviour of its own: start and stop pass the bundle context, and
 * start's config, straight to the base activator.
 */
package com.alibaba.smartoa;

import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

public class AppActivator extends BasicBundleActivator {

    @Override
    public void start(BundleContext switchService, JSONObject configValue) {
        super.start(switchService, configValue);
    }

    @Override
    public void stop(BundleContext switchService) {
        super.stop(switchService);
    }
}
