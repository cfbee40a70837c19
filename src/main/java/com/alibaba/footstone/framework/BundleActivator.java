/*
 * Implemented by a bundle; start, stop and lazyInit all receive the shared BundleContext, and
 * start also receives the bundle's JSON parameters.
 */
package com.alibaba.footstone.framework;

import org.json.JSONObject;

/**
 * BundleActivator, a bundle's entry point, named by "bundle-activator" in the configuration
 */
public interface BundleActivator {

    void start(BundleContext context, JSONObject param);

    void stop(BundleContext context);

    void lazyInit(BundleContext context);
}
