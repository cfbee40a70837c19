/*
 * Passes a confirm or cancel outcome to a waiting thread through the owner's monitor. confirm and
 * cancel set the outcome and signal. If no waiter has been marked yet, the signal is stored, and
 * beginWait replays it once it marks the waiter present.
 */
package com.uc.webkit;

import com.pnf.dex2jar0;
import com.uc.webview.export.JsResult;

public class JsResultImpl implements JsResult {
    private final boolean blocking;
    protected boolean confirmed;
    protected final MenuHandler owner;
    private boolean signaled;
    private boolean waiting;

    JsResultImpl(MenuHandler menuHandler, boolean blocking) {
        this.owner = menuHandler;
        this.blocking = blocking;
    }

    /**
     * Runs under the owner's lock, so the waiting check and the stored signal cannot interleave
     * with beginWait.
     */
    private void notifyWaiter() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.owner) {
            if (this.waiting) {
                this.owner.notify();
                return;
            }
            // Nobody waits yet; remember the result for beginWait().
            this.signaled = true;
        }
    }

    final boolean isConfirmed() {
        return this.confirmed;
    }

    final void beginWait() {
        synchronized (this.owner) {
            this.waiting = true;
            if (this.signaled) {
                // Reentering the owner's monitor is allowed; since waiting is now true, this
                // notifies directly instead of storing the signal again.
                notifyWaiter();
            }
        }
    }

    @Override // com.uc.webview.export.JsResult
    public final void cancel() {
        this.confirmed = false;
        notifyWaiter();
    }

    @Override // com.uc.webview.export.JsResult
    public final void confirm() {
        this.confirmed = true;
        notifyWaiter();
    }
}
