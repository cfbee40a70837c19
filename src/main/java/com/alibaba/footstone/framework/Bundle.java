/*
 * One configured bundle as the framework handles it: getters for name, version and state, a start
 * that takes the entry's name, version, activator and JSON parameters and returns a boolean, stop,
 * and a deferred lazyInit.
 */
package com.alibaba.footstone.framework;

import org.json.JSONObject;

/**
 * Bundle, one entry of the bundle configuration, started through its activator
 */
public interface Bundle {

    String getName();

    String getVersion();

    int getState();

    void lazyInit();

    boolean start(String name, String version, String bundleActivator, JSONObject param);

    void stop();
}
