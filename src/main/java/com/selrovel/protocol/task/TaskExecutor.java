/*
 * Hands each task to a cached thread pool, which reuses idle threads and starts new ones without
 * any bound.
 */
package com.selrovel.protocol.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the protocol's work off the main thread.
 */
public class TaskExecutor {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
