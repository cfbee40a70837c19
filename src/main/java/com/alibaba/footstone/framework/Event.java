/*
 * Anything sent through BundleContext.sendEvent implements this and chooses its receivers' thread
 * through getThreadMode.
 */
package com.alibaba.footstone.framework;

/**
 * Event, something sent through the bundle context; its thread mode picks where receivers run
 * (2 main thread, 3 background, 4 async, any other value the sending thread)
 */
public interface Event {

    int getThreadMode();
}
