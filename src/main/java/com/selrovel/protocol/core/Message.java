/*
 * Keeps a message's headers in insertion order with mid first, along with its body and its cancel
 * flag; MessageCodec reads these to build bundles and frames, and Context2 supplies the id. Each
 * subclass fixes the start line's type, and a Response uses an Integer status.
 */
package com.selrovel.protocol.core;

import com.selrovel.protocol.attribute.DefaultAttributeMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message of the long link: a start line (a request's URI, a response's status), headers and a
 * body. The "mid" header ties a response to its request. Attributes are local settings that are
 * not sent.
 *
 * @param <L> the start line's type
 * @param <R> the type of the message that answers this one
 */
public abstract class Message<L, R> extends DefaultAttributeMap {
    public static final String MID = "mid";
    protected final L startLine;
    public final Context2 context;
    /**
     * Insertion-ordered, so a frame lists mid first and then the other headers in the order they
     * were set.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private byte[] payload;
    private volatile boolean cancelled;

    protected Message(L startLine) {
        this(startLine, Context2.create());
    }

    protected Message(L startLine, Context2 context) {
        this.startLine = startLine;
        this.context = context;
        // Every message starts with mid in its headers, so getId works without further setup.
        headers.put(MID, context.mid);
    }

    public L getStartLine() {
        return startLine;
    }

    public String getId() {
        // Read from the headers, not from the context, so setting or removing "mid" changes both
        // the id that is sent and the key MessageAgent files replies under.
        return headers.get(MID);
    }

    public String getHeader(String name) {
        return headers.get(name);
    }

    public void setHeader(String name, String value) {
        // A null value removes the header, which is how callers drop one.
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, so changes made through it bypass setHeader's rule for null
        // values.
        return headers;
    }

    public byte[] getBody() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /** A cancelled request's response is dropped. */
    public void cancel() {
        // Volatile, so a cancel made on another thread is seen at once.
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
