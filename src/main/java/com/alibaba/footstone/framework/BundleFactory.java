/*
 * Turns an activator name and the shared context into the Bundle the framework drives.
 */
package com.alibaba.footstone.framework;

/**
 * BundleFactory, makes the Bundle for one configuration entry
 */
public interface BundleFactory {

    Bundle createBundle(String activator, BundleContext context);
}
