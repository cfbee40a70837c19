/*
 * The pool calls this when it refuses a task. A MediaEngine is handed reject, and any other
 * Runnable is dropped without running.
 */
package com.uc.media;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands a task the full resolve pool refuses back to the task, which then ends its resolve.
 */
final class ResolveRejectHandler implements RejectedExecutionHandler {
    ResolveRejectHandler(ResolveThreadPool pool) {
    }

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        if (task instanceof MediaEngine) {
            ((MediaEngine) task).reject();
        }
    }
}
