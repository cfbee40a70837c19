/*
 * Builds responses that share their request's Context2, so the mid matches, and reads the status
 * from the Integer start line.
 */
package com.selrovel.protocol.core;

/**
 * The answer to a request, with its status and the request's mid.
 */
public final class Response extends Message<Integer, Request> {

    public Response(int status, Context2 context) {
        super(status, context);
    }

    public int getStatus() {
        // Never null, since the only constructor takes an int.
        return startLine;
    }

    public boolean isOk() {
        // The Integer is unboxed before comparing, so this is a value check against 200.
        return startLine == Constants.Status.OK;
    }

    public static Builder of(Request request, int status) {
        // Passing request.context rather than a new context is what ties the answer to its
        // request.
        return new Builder(new Response(status, request.context));
    }

    public static final class Builder {
        public final Response message;

        Builder(Response message) {
            this.message = message;
        }

        public Builder header(String name, String value) {
            message.setHeader(name, value);
            return this;
        }

        public Builder payload(byte[] payload) {
            message.setPayload(payload);
            return this;
        }
    }
}
