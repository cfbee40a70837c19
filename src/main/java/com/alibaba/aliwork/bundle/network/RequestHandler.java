package com.alibaba.aliwork.bundle.network;

import com.alibaba.aliwork.network.NetworkResponse;

/**
 * RequestHandler, looks at each task before it runs and at its failures
 */
public interface RequestHandler {

    /**
     * @return true when the handler took the task (it runs or fails it itself)
     */
    boolean handleRequest(RequestExecutor.Task task);

    /**
     * @return true when the handler dealt with the server's business error code
     */
    boolean handleErrorCode(RequestExecutor.Task task, String errorCode);

    /** A response outside 2xx, or a network failure. */
    void handleErrorResponse(NetworkResponse response, RequestExecutor.Task task);
}
