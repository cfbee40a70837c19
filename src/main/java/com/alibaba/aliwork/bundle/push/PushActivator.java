/*
 * Bundle activator for the push module. Both lifecycle hooks have empty bodies, so loading or
 * unloading the bundle runs no setup or teardown here.
 */
package com.alibaba.aliwork.bundle.push;

import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

public class PushActivator extends BasicBundleActivator {

    @Override
    protected void initWithParam(BundleContext context, JSONObject param) {

    }

    @Override
    protected void deinit(BundleContext context) {

    }
}
