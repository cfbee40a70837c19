/*
 * Bundle lifecycle hook that, on start, registers a new PayOrderEventReceiver for PushEvent on the
 * bundle context and, on stop, unregisters that same receiver and drops the reference.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.alwork.bundle.userconfig.event.PayOrderEventReceiver;
import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

public class UserconifgActivator extends BasicBundleActivator {

    private PayOrderEventReceiver mEventReceiver;

    @Override
    public void start(BundleContext bundleContext, JSONObject params) {
        super.start(bundleContext, params);
        mEventReceiver = new PayOrderEventReceiver();
        bundleContext.registerEventReceiver(PushEvent.class, mEventReceiver);
    }

    @Override
    public void stop(BundleContext bundleContext) {
        super.stop(bundleContext);
        // Unregistering uses the instance kept by start, so start must have run first; the field
        // is cleared afterwards.
        bundleContext.unregisterEventReceiver(PushEvent.class, mEventReceiver);
        mEventReceiver = null;
    }
}
