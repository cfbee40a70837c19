/*
 * Runs the log store's work on one shared single-thread scheduler, so tasks from execute and
 * schedule run one at a time, each in the order it becomes due.
 */
package com.alibaba.mtl.log.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the log store's tasks.
 */
public final class TaskExecutor {
    /**
     * The instance only gives schedule a receiver; it and the static execute share the same
     * executor.
     */
    private static final TaskExecutor instance = new TaskExecutor();
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * @param what the kind of task, kept for the log
     */
    public void schedule(int what, Runnable task, long delayMs) {
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
