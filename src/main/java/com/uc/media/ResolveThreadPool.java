/*
 * Runs resolve tasks in the background on one shared executor. It has a single core thread and
 * grows to three only after ten tasks are already queued; extra threads exit after 15 idle
 * seconds. Tasks beyond that are handed to ResolveRejectHandler.
 */
package com.uc.media;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Use ThreadPool to realize the asynchronous request resolution.
 */
public final class ResolveThreadPool {
    /** The one pool every resolve task is submitted to. */
    static final ResolveThreadPool INSTANCE = new ResolveThreadPool();

    private ThreadPoolExecutor executor = null;

    ResolveThreadPool() {
        ResolveRejectHandler reject_handler = new ResolveRejectHandler(this);
        final ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
        executor = new ThreadPoolExecutor(1, 3, 15, TimeUnit.SECONDS, workQueue, reject_handler);
    }

    public void submit(MediaEngine task) {
        StringBuilder sb = new StringBuilder();
        sb.append("add new task, current queue size ").append(executor.getQueue().size());
        // When the queue and all three threads are full, execute passes the task to the reject
        // handler instead of queueing it.
        executor.execute(task);
    }
}
