/*
 * Set the result first, then call wakeUp, in the order UCClient.onWifiSafePolicy uses.
 */
package com.uc.webview.export.extension;

/** A result the app hands back to a core thread that waits for it. */
public interface IGenenalSyncResult {
    int getResult();

    void setResult(int result);

    /** Wakes the thread waiting for the result. */
    void wakeUp();
}
