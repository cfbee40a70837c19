/*
 * Pairs a service object with a reference count that starts at 1 for its first user.
 */
package com.alibaba.footstone.framework.service;

import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceHolder {

    final Object service;

    ServiceHolder(Object service) {
        this.service = service;
        refCount = new AtomicInteger(1);
    }

    public final AtomicInteger refCount;
}
