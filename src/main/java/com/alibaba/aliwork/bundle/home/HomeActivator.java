/*
 * Bundle lifecycle hook that registers the HomeService implementation on init and removes it on
 * deinit.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

public class HomeActivator extends BasicBundleActivator {

    @Override
    public void deinit(BundleContext bundleContext) {
        bundleContext.unregisterGlobalService(HomeService.class);
    }

    @Override
    public void initWithParam(BundleContext bundleContext, JSONObject jSONObject) {
        // optInt yields 0 when maxTab is absent, so a missing or non-positive value becomes a
        // limit of 4 tabs.
        int i = jSONObject.optInt("maxTab");
        if (i <= 0) {
            i = 4;
        }
        bundleContext.registerGlobalService(HomeService.class, new HomeServiceImpl(i));
    }
}
