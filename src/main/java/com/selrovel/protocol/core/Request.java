/*
 * Builds request messages with a string type, timing fields and a per-request timeout; the static
 * factories supply a fresh or a given Context2 and an optional timeout.
 */
package com.selrovel.protocol.core;

import com.selrovel.protocol.ProtocolConstants;

public final class Request extends Message<String, Response> {
    public long finishTime = 0;
    public long sendTime = 0;
    public long startTime = 0;
    /**
     * Only the timeout-taking factory replaces this; every other path keeps the ProtocolConstants
     * default.
     */
    public long timeout = ProtocolConstants.requestTimeout;

    /**
     * Unlike create(type), this constructor passes no Context2 to Message.
     */
    public Request(String type) {
        super(type);
    }

    private Request(String type, Context2 ctx) {
        super(type, ctx);
    }

    private Request(String type, Context2 ctx, int timeout) {
        super(type, ctx);
        this.timeout = timeout;
    }

    public static Request create(String type) {
        return new Request(type, Context2.create());
    }

    public static Request create(String name, Context2 context) {
        return new Request(name, context);
    }

    public static Request create(String name, Context2 context, int timeout) {
        return new Request(name, context, timeout);
    }

    public static RequestBuilder builder(String type) {
        return new RequestBuilder(type, (byte) 0);
    }

    public interface Processor {
        void on(int current, int total);
    }
}
