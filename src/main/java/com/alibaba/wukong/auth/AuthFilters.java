/*
 * Exposes the shared AuthRequestFilter instance as the filter for outgoing calls.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.client.RequestFilter;

public final class AuthFilters {
    /** The filter every call runs before it is sent. */
    public static RequestFilter beforeFilter() {
        return AuthRequestFilter.getInstance();
    }
}
