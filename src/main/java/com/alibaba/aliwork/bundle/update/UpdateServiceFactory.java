/*
 * Supplies the check-update service to the framework. Each getService request for
 * CheckUpdateService builds a fresh CheckUpdateServiceImpl and remembers it, and a request for any
 * other class yields null.
 */
package com.alibaba.aliwork.bundle.update;

import com.alibaba.footstone.framework.ServiceFactory;
import com.pnf.dex2jar0;

public final class UpdateServiceFactory implements ServiceFactory {

    private CheckUpdateServiceImpl updateService;

    @Override
    public <T> T getService(Class<T> bundleServiceName) {
        if (bundleServiceName.equals(CheckUpdateService.class)) {
            updateService = new CheckUpdateServiceImpl();
            return (T) updateService;
        }

        return null;
    }

    @Override
    public <T> void ungetService(Class<T> bundleServiceName) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (bundleServiceName.equals(CheckUpdateService.class)) {
            // Drops the activity reference on the instance handed out most recently, then forgets
            // that instance.
            updateService.activity = null;
            updateService = null;
        }
    }
}
