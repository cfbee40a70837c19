/*
 * Receives the outcome of a remote service call: a response or the failure.
 */
package com.alibaba.sdk.android.rpc;

public interface ServiceCallback {
    void onSuccess(ServiceResponse response);

    void onFailed(ServiceInvokeException e);
}
