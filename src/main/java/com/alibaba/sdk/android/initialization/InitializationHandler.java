/*
 * Generic contract for one keyed part of a shared initialization request; T is the type both sent
 * and received.
 */
package com.alibaba.sdk.android.initialization;

/**
 * A part of the SDK's initialization request: what it sends under its key, and what it does
 * with the answer.
 */
public interface InitializationHandler<T> {
    String getHandlerKey();

    /** null to send nothing this time. */
    T getRequestParameters();

    void onSuccess(T result);
}
