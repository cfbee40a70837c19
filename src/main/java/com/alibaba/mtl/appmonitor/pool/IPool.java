/*
 * Hands out Reusable objects by class through poll and takes them back through offer.
 */
package com.alibaba.mtl.appmonitor.pool;

public interface IPool {
    <T extends Reusable> void offer(T t);

    <T extends Reusable> T poll(Class<T> cls, Object... args);
}
