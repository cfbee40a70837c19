/*
 * A result slot shared with a waiting thread: the worker stores an int result, and wakeUp notifies
 * one thread waiting on the shared monitor.
 */
package com.uc.webkit;

import com.uc.webview.export.extension.IGenenalSyncResult;

public final class GeneralSyncResult implements IGenenalSyncResult {
    private int result = -1;
    private int pendingFlag;
    protected final SyncMonitor monitor;

    GeneralSyncResult(SyncMonitor monitor) {
        this.monitor = monitor;
    }

    public final void reset() {
        this.pendingFlag = -1;
        this.result = -1;
    }

    @Override
    public final int getResult() {
        return this.result;
    }

    @Override
    public final void setResult(int result) {
        this.result = result;
    }

    // Wakes a thread waiting on the monitor.
    @Override
    public final void wakeUp() {
        // notify must be called while holding the monitor's lock, or it throws
        // IllegalMonitorStateException.
        synchronized(this.monitor) {
            this.monitor.notify();
        }
    }
}
