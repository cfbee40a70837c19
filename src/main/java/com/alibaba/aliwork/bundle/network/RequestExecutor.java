/*
 * Contract between callers and the request machinery. execute returns a Task that a RequestHandler
 * can run, cancel or fail, and whose retry flag the handler reads.
 */
package com.alibaba.aliwork.bundle.network;

import com.alibaba.aliwork.network.NetworkRequest;

/**
 * RequestExecutor, the global service that sends a request to the enterprise server ("buc"
 * client) and hands the envelope's content, parsed as the callback's type, to the callback
 */
public interface RequestExecutor {

    /**
     * Returns the task, so that the caller can cancel it.
     */
    Task execute(NetworkRequest request, ResponseCallback callback);

    /**
     * Task, one request on its way; a RequestHandler may hold it back and run it later
     */
    interface Task {
        void run();

        void cancel();

        NetworkRequest getRequest();

        /**
         * RequestExecutorImpl turns this off for tasks it runs directly.
         */
        boolean needRetry();

        void setNeedRetry(boolean needRetry);

        /**
         * Reports a failure to the caller's callback without sending anything.
         */
        void onFailed(String errorCode, String message);
    }
}
