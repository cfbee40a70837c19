/*
 * Bundle lifecycle hook. On start it registers a factory for CheckUpdateService with the bundle
 * context; on stop it unregisters the factory before the base stop runs, reversing the start
 * order.
 */
package com.alibaba.aliwork.bundle.update;

import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;
import com.pnf.dex2jar0;

import org.json.JSONObject;

public class UpdateActivator extends BasicBundleActivator {
    @Override
    public void start(BundleContext context, JSONObject routing) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        super.start(context, routing);
        context.registerServiceFactory(CheckUpdateService.class, new UpdateServiceFactory());
    }

    @Override
    public void stop(BundleContext context) {
        context.unregisterServiceFactory(CheckUpdateService.class);
        super.stop(context);
    }
}
