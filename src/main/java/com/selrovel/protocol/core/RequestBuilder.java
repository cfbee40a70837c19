/*
 * Wraps one Request so that headers and a body can be set in a chain.
 */
package com.selrovel.protocol.core;

/**
 * Sets up a request before it is sent.
 */
public final class RequestBuilder {
    public final Request request;

    RequestBuilder(String type, byte unused) {
        this.request = Request.create(type);
    }

    public RequestBuilder addHeader(String name, String value) {
        // Goes through setHeader, so a null value removes the header.
        request.setHeader(name, value);
        return this;
    }

    public RequestBuilder payload(byte[] payload) {
        request.setPayload(payload);
        return this;
    }

    public Request build() {
        // Returns the same instance, not a copy, so later builder calls still change it.
        return request;
    }
}
