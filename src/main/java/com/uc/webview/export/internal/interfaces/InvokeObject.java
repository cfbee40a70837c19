/*
 * Dispatches a numbered call with an argument array and returns its untyped result.
 */
package com.uc.webview.export.internal.interfaces;

/**
 * A call passed across the SDK boundary: an id and its arguments, answered with a result.
 */
public interface InvokeObject {
    Object invoke(int id, Object[] args);
}
