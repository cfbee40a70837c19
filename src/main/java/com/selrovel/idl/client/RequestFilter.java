/*
 * Single-method hook; the same interface serves both the before and the after list of
 * RequestFilterChain.
 */
package com.selrovel.idl.client;

/**
 * Works on a call before it is sent (e.g. adds headers) or after its answer arrived.
 */
public interface RequestFilter {
    void filter(RequestContext context);
}
