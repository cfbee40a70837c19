/*
 * BaseStat and UTEvent implement it, and EventDispatcher offers a dispatched UTEvent back.
 */
package com.alibaba.mtl.appmonitor.pool;

/**
 * An object the pool hands out again: clean empties it on return, fill sets it up on reuse.
 */
public interface Reusable {
    void clean();

    void fill(Object... args);
}
