package com.alibaba.footstone.framework;

/**
 * ServiceFactory, makes a service on its first lookup and is told when the last user returns it
 */
public interface ServiceFactory {

    <T> T getService(Class<T> iface);

    <T> void ungetService(Class<T> iface);
}
