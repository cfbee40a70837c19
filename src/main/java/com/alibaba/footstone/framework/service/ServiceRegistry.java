/*
 * Keeps services by class in two ways: ready instances returned as they are, and services made
 * lazily by registered factories and cached with a reference count. Every lookup runs under this
 * registry's lock.
 */
package com.alibaba.footstone.framework.service;

import com.alibaba.footstone.framework.ServiceFactory;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {

    public Map<Class<?>, Object> instances = new HashMap<>();
    public Map<Class<?>, ServiceHolder> holders = new HashMap<>();
    public Map<Class<?>, ServiceFactory> factories = new HashMap<>();

    public final <T> T getInstance(Class<T> clazz) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (clazz == null) {
            return null;
        }

        synchronized (this) {
            // Direct instances are returned without touching any reference count.
            Object service = instances.get(clazz);
            if (service == null) {
                return null;
            }

            return (T) service;
        }
    }

    // Creates the service through its factory on first use, otherwise bumps the reference count
    public final <T> T getService(Class<T> clazz) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (clazz == null) {
            return null;
        }

        synchronized (this) {
            ServiceHolder holder = holders.get(clazz);
            if (holder == null) {
                ServiceFactory factory = factories.get(clazz);
                if (factory == null) {
                    return null;
                }

                // The factory runs once per class, and its result is cached even if null, so later
                // calls return the same object and only raise the count; for example, the third
                // call leaves refCount at 3.
                holder = new ServiceHolder(factory.getService(clazz));
                holders.put(clazz, holder);
            } else {
                holder.refCount.incrementAndGet();
            }
            return (T) holder.service;
        }
    }

}
