/*
 * On start registers one StorageServiceImpl as the global StorageService, built on the application
 * context so it is not tied to any activity; deinit removes that registration.
 */
package com.alibaba.aliwork.bundle.storage;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

/**
 * StorageActivator, registers the global StorageService over the application context
 */
public class StorageActivator extends BasicBundleActivator {

    @Override
    public void start(BundleContext context, JSONObject param) {
        super.start(context, param);
        context.registerGlobalService(StorageService.class, new StorageServiceImpl(AppContextHolder.getContext()));
    }

    @Override
    protected void deinit(BundleContext context) {
        // Only the registration is removed; preferences and cache files written through the
        // service stay on disk.
        context.unregisterGlobalService(StorageService.class);
    }
}
