/*
 * Typed callback registered with BundleContext.registerEventReceiver for one Event class.
 */
package com.alibaba.footstone.framework;

/**
 * EventReceiver, called with each event of the class it is registered for
 */
public interface EventReceiver<T extends Event> {

    void onEvent(T event);
}
