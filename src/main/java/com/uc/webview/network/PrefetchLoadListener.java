/*
 * Stands in as the listener of a fetch started ahead of its page load. Until a load takes it,
 * every callback is stored as an event in arrival order. Once accept binds a target, the stored
 * events are replayed to it and later callbacks go straight through. Both paths run under this
 * object's lock, so a callback arriving during the replay waits and the order is kept. matches
 * lets a caller look for a prefetch that fits a load before claiming it.
 */
package com.uc.webview.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a page fetched ahead of its load. The response is kept until a page load for the same
 * URL and method takes it (accept), which replays what arrived so far to that load's listener and
 * forwards the rest.
 */
final class PrefetchLoadListener extends LoadListener {
    private final String prefetchUrl;
    private final String prefetchMethod;
    private final boolean prefetchSkipFreshness;
    private final boolean prefetchNewUrlLoading;
    /**
     * Each event is an array whose first element is its kind: 0 status, 1 headers, 2 data, 3 end,
     * 4 error. The kind is followed by that callback's arguments.
     */
    private final List<Object[]> events = new ArrayList<Object[]>();
    private ListenerContract target;

    PrefetchLoadListener(String url, String method, boolean skipFreshnessCheck, boolean newUrlLoading) {
        super(url, 0, false, skipFreshnessCheck);
        this.prefetchUrl = url;
        this.prefetchMethod = method;
        this.prefetchSkipFreshness = skipFreshnessCheck;
        this.prefetchNewUrlLoading = newUrlLoading;
    }

    /** Whether a load of url with method (and the same freshness and navigation flags) can take this. */
    final synchronized boolean matches(String url, String method, boolean skipFreshnessCheck, boolean newUrlLoading) {
        // A null target means no load has taken this yet. The method is compared ignoring case;
        // the URL must match exactly.
        return this.target == null && this.prefetchUrl.equals(url) && this.prefetchMethod.equalsIgnoreCase(method)
                && this.prefetchSkipFreshness == skipFreshnessCheck && this.prefetchNewUrlLoading == newUrlLoading;
    }

    /** Hands the response to listener: what arrived is replayed, the rest is forwarded. */
    final synchronized boolean accept(ListenerContract listener) {
        // Only the first accept with a listener succeeds; later ones get false and leave the first
        // binding alone.
        if (this.target != null || listener == null) {
            return false;
        }
        this.target = listener;
        // Gives the listener the same delegate this one holds, so the load's side reaches the
        // running fetch.
        listener.setDelegate(getDelegate());
        for (Object[] e : this.events) {
            replay(listener, e);
        }
        // The events are already delivered; clearing them frees the buffered body.
        this.events.clear();
        return true;
    }

    /** Drops the prefetch. */
    final void cancel() {
        // Not synchronized. When no delegate is held nothing happens.
        NetworkCallback delegate = getDelegate();
        if (delegate != null) {
            delegate.cancel();
        }
    }

    private static void replay(ListenerContract l, Object[] e) {
        switch ((Integer) e[0]) {
            case 0:
                l.status((Integer) e[1], (Integer) e[2], (Integer) e[3], (String) e[4]);
                break;
            case 1:
                l.headers(e[1]);
                break;
            case 2:
                l.data((byte[]) e[1], ((byte[]) e[1]).length);
                break;
            case 3:
                l.endData();
                break;
            // Kind 4, the error event, falls through to this default branch.
            default:
                l.error((Integer) e[1], (String) e[2]);
                break;
        }
    }

    /**
     * Chooses under the lock between delivering now and buffering, so no event can slip between a
     * replay and the switch to direct delivery.
     */
    private synchronized void record(Object... e) {
        if (this.target != null) {
            replay(this.target, e);
        } else {
            this.events.add(e);
        }
    }

    @Override
    public void status(int major, int minor, int code, String reason) {
        record(0, major, minor, code, reason);
    }

    @Override
    public void headers(Object headers) {
        record(1, headers);
    }

    @Override
    public void data(byte[] data, int length) {
        // Copied because the caller may reuse its buffer; Request.process fills the same 8192-byte
        // array for every chunk. For example, length 100 gives a 100-byte copy.
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        record(2, copy);
    }

    @Override
    public void endData() {
        record(3);
    }

    @Override
    public void error(int errCode, String errDetail) {
        record(4, errCode, errDetail);
    }
}
