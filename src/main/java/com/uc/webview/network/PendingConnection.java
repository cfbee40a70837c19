/*
 * Holds one connection wish as plain package-visible fields that the pool and its workers fill in
 * and read. The constructors set only host, priority, type and reusability. compareTo lets a
 * priority-ordered collection hand out the highest-priority wish first.
 */
package com.uc.webview.network;

import org.apache.http.HttpHost;

/**
 * A connection wanted for a host: asked for by a request, or opened ahead of use by a connection
 * strategy and then kept in the pool (RequestQueue2) until used or expired. type says which
 * strategy asked for it (2 proxy, 3 light keep-alive, 4 keep-alive, 5 host set, 6 page
 * preconnection); a request's own connection has type 0.
 */
public final class PendingConnection implements Comparable<PendingConnection> {
    HttpHost host;
    String url;
    Priority priority;
    int type;
    int strategyType;
    /** 0 new; 6 asked for by the page preconnection. */
    int state;
    /** When the pooled connection is dropped (elapsedRealtime), 0 for never. */
    long expiry;
    /** The opened connection, null until a worker has opened it. */
    Connection connection;
    /** Whether a request may take an already opened connection. */
    boolean reusable;

    PendingConnection() {
    }

    PendingConnection(HttpHost host, Priority priority, int strategyType) {
        this.host = host;
        this.priority = priority;
        // type and strategyType start equal.
        this.type = strategyType;
        this.strategyType = strategyType;
    }

    /** A request's own connection; reusable tells whether a pooled one may serve it. */
    public PendingConnection(HttpHost host, Priority priority, boolean reusable) {
        this(host, priority, 0);
        this.reusable = reusable;
    }

    /** Higher priorities are opened first. */
    @Override
    public int compareTo(PendingConnection other) {
        // A null priority counts as 0. For example, values 3 and 1 give 1 - 3 = -2, so the wish
        // with 3 sorts first. Equal priorities compare as 0, which leaves their order to the
        // collection.
        int mine = this.priority == null ? 0 : this.priority.getValue();
        int theirs = other.priority == null ? 0 : other.priority.getValue();
        return theirs - mine;
    }
}
