/*
 * Ties the request executor's lifetime to this bundle: start creates one executor and deinit
 * removes it.
 */
package com.alibaba.aliwork.bundle.network;

import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

/**
 * NetworkActivator, registers the global RequestExecutor; the "buc" client must be registered
 * before this bundle starts
 */
public class NetworkActivator extends BasicBundleActivator {

    @Override
    public void start(BundleContext context, JSONObject param) {
        // The base activator's start runs first, and the executor is registered only after it.
        super.start(context, param);
        // The constructor looks up the network client, so a missing client makes start fail here
        // rather than at a later request.
        context.registerGlobalService(RequestExecutor.class, new RequestExecutorImpl(context));
    }

    @Override
    protected void deinit(BundleContext context) {
        context.unregisterGlobalService(RequestExecutor.class);
    }
}
