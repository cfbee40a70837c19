/*
 * A resolve task either runs on the pool or is handed reject when the pool is full; its result is
 * read from getSource.
 */
package com.uc.media;

/**
 * A task that resolves one source on the resolve pool.
 */
public interface MediaEngine extends Runnable {
    /** The task's own copy of the source, which carries the result. */
    MediaRequest getSource();

    void start();

    void cancel();

    /** Called when the pool has no room for the task. */
    void reject();
}
