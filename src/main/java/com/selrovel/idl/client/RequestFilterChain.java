/*
 * Two lists filled through AbstractCallback's add methods. ServiceFactory runs doBefore once the
 * request builder is set, and doAfter after a successful body decode, just before onSuccess.
 */
package com.selrovel.idl.client;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of one call, run in the order they were added.
 */
public class RequestFilterChain {
    final List<RequestFilter> before = new ArrayList<>();
    final List<RequestFilter> after = new ArrayList<>();

    public void doBefore(RequestContext context) {
        for (RequestFilter filter : before) {
            filter.filter(context);
        }
    }

    public void doAfter(RequestContext context) {
        for (RequestFilter filter : after) {
            filter.filter(context);
        }
    }
}
