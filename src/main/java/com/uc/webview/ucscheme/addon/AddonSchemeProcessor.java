/*
 * Base for addon URL processors that forwards results to an AddonCallback until cancelled.
 * Reporting and cancellation lock the same instance, so once markCancelled returns, no data or
 * error reaches the callback.
 */
package com.uc.webview.ucscheme.addon;

import com.pnf.dex2jar0;

public abstract class AddonSchemeProcessor {
    private AddonCallback callback  = null;
    private boolean       cancelled = false;

    // Process url.
    public abstract void handleUrl(String url);

    // Cancel Process.
    public abstract void cancel();

    final void markCancelled() {
        synchronized (this) {
            cancelled = true;
        }
    }

    final void setCallback(AddonCallback target) {
        // Must be set before handleUrl runs; with no callback, every report is dropped.
        callback = target;
    }

    // Process Complete.
    public final void reportData(byte[] data, int length) {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        synchronized (this) {
            if (callback != null && !cancelled) {
                callback.reportData(data, length);
            }
        }
    }

    // Process failed.
    public final void reportError(String error) {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        synchronized (this) {
            if (callback != null && !cancelled) {
                callback.reportError(error);
            }
        }
    }

}
