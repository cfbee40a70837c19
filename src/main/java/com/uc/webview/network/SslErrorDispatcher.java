/*
 * Handles SSL error prompts one at a time. Load listeners with an SSL error wait in a queue, and
 * only the head of the queue is offered to the web view callback. For each host, the highest
 * primary error the user allowed is remembered, and later errors at or below it pass without
 * asking. The instance made with no arguments owns the queue and that record. Each prompt gets a
 * wrapper holding that instance and one listener, and the wrapper's proceed or cancel posts
 * message 100 back, where the decision is recorded and the queue moves on.
 */
package com.uc.webview.network;

import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webkit.MenuHandler;
import com.uc.webview.export.SslErrorHandler;

import java.util.LinkedList;

final class SslErrorDispatcher extends SslErrorHandler {
    /**
     * Null in the owning instance, which is the one that receives message 100.
     */
    private final SslErrorHandler delegate;
    private final LoadListener listener;
    /**
     * Set only by the constructor with no arguments; wrapper instances leave it and allowedErrors
     * null.
     */
    private LinkedList<LoadListener> pending;
    /**
     * Maps a host name to the highest primary error accepted for that host.
     */
    private Bundle allowedErrors;

    SslErrorDispatcher() {
        this.pending = new LinkedList<LoadListener>();
        this.allowedErrors = new Bundle();
        this.delegate = null;
        this.listener = null;
    }

    private SslErrorDispatcher(final SslErrorHandler delegate, final LoadListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * On proceed, the stored level only rises. For example, with 2 stored, allowing error 1 keeps
     * 2 and allowing error 3 stores 3. A cancel stores nothing, and a cancelled listener gets no
     * decision.
     */
    private void recordAndProceed(final LoadListener loadListener, final SslError sslError, final boolean b) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (!loadListener.isCancelled()) {
                if (b) {
                    final int primaryError = sslError.getPrimaryError();
                    final String hostName = loadListener.getHost().getHostName();
                    if (!this.allowedErrors.containsKey(hostName) || primaryError > this.allowedErrors.getInt(hostName)) {
                        this.allowedErrors.putInt(hostName, primaryError);
                    }
                }
                loadListener.onAuthDecision(b);
            }
        }
    }

    /**
     * For example, with 3 stored for the host, error 2 is allowed at once and the listener is told
     * true. The loop body runs only once.
     */
    private boolean isAllowed(final LoadListener loadListener, final SslError sslError) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        while (true) {
            synchronized (this) {
                final String hostName = loadListener.getHost().getHostName();
                final int primaryError = sslError.getPrimaryError();
                if (this.allowedErrors.containsKey(hostName) && primaryError <= this.allowedErrors.getInt(hostName)) {
                    if (!loadListener.isCancelled()) {
                        loadListener.onAuthDecision(true);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns true when the head was removed, because it was cancelled or already allowed, so the
     * callers loop on to the next entry. It returns false when the queue is empty or the head
     * still needs a decision, and then the head stays queued.
     */
    private boolean processNext() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean b;
        synchronized (this) {
            final LoadListener e = this.pending.peek();
            if (e != null) {
                if (e.isCancelled()) {
                    this.pending.remove(e);
                    b = true;
                } else {
                    final SslError s = e.getSslError();
                    if (this.isAllowed(e, s)) {
                        this.pending.remove(e);
                        b = true;
                    } else {
                        final MenuHandler t = e.getWebViewCallback();
                        if (t != null) {
                            t.sendReceivedSslError(new SslErrorDispatcher(this, e), s);
                        }
                        b = false;
                    }
                }
            } else {
                b = false;
            }
        }
        return b;
    }

    final synchronized void clearAllowed() {
        this.allowedErrors.clear();
    }

    /**
     * Processing starts only when the new listener becomes the head, which means the queue was
     * empty. Otherwise it waits for the current prompt's decision to drain the queue.
     */
    final synchronized void enqueue(final LoadListener obj) {
        if (!obj.isCancelled()) {
            this.pending.offer(obj);
            if (obj == this.pending.peek()) {
                while (this.processNext()) {
                }
            }
        }
    }

    @Override
    public final void cancel() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // An arg1 of 0 means deny, and proceed sends 1.
        this.delegate.sendMessage(this.delegate.obtainMessage(100, 0, 0, this.listener));
    }

    @Override
    public final void handleMessage(final Message message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (message.what) {
            case 100: {
                final LoadListener loadListener = (LoadListener) message.obj;
                synchronized (this) {
                    // The listener is removed after its decision even if it was cancelled
                    // meanwhile. Entries already allowed are then drained, until one needs a new
                    // prompt.
                    this.recordAndProceed(loadListener, loadListener.getSslError(), message.arg1 == 1);
                    this.pending.remove(loadListener);
                    while (this.processNext()) {
                    }
                }
            }
            default:
        }
    }

    @Override
    public final void proceed() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.delegate.sendMessage(this.delegate.obtainMessage(100, 1, 0, this.listener));
    }
}
