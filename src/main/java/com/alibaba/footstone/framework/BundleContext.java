/*
 * The services a bundle reaches through the framework, each kind in register and unregister pairs:
 * global service instances, services built behind a ServiceFactory, RouterBus instances for url
 * routing, and event receivers keyed by event class.
 */
package com.alibaba.footstone.framework;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * BundleContext, what a bundle sees of the framework: global services, service factories,
 * routers and events
 */
public interface BundleContext {

    <T> T getGlobalService(Class<T> iface);

    Intent getRouterIntent(Context activity, String uri);

    Intent getRouterIntent(Context activity, String uri, Map<String, String> params);

    <T> T getService(Class<T> iface);

    <T extends Event> void registerEventReceiver(Class<T> cls, EventReceiver<T> receiver);

    <T> void registerGlobalService(Class<T> iface, T instance);

    void registerRouterBus(RouterBus bus);

    <T> void registerServiceFactory(Class<T> iface, ServiceFactory factory);

    /**
     * The router overloads add optional url params and intent flags and return a boolean, while
     * getRouterIntent hands back the Intent itself.
     */
    boolean router(Context activity, String uri);

    boolean router(Context activity, String uri, int flags);

    boolean router(Context activity, String uri, Map<String, String> params);

    boolean router(Context activity, String uri, Map<String, String> params, int flags);

    <T extends Event> void sendEvent(T eventObj);

    <T> void ungetService(Class<T> iface);

    <T extends Event> void unregisterEventReceiver(Class<T> cls, EventReceiver<T> receiver);

    <T> void unregisterGlobalService(Class<T> iface);

    void unregisterRouterBus(RouterBus bus);

    <T> void unregisterServiceFactory(Class<T> iface);
}
