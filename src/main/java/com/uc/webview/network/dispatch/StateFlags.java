/*
 * Holds the flags that decide when background host work may run. isLoadReady needs enabled, a
 * non-empty current URL and loaded, and isReadyToRun also needs active. Only a change in whether a
 * URL is present, or in loaded, calls notifyIfReady, which asks InternalHandler to queue a host
 * check when the load-ready flags hold. Enabling, active and paused changes never trigger that
 * check.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;
import com.uc.webview.network.dns.UcdnsManager;

public final class StateFlags {
    final InternalHandler owner;
    private boolean hasUrl;
    private boolean loaded;
    private boolean enabled;
    private boolean active;
    private String currentUrl;
    private boolean paused;

    public StateFlags(InternalHandler h) {
        owner = h;
        hasUrl = false;
        loaded = false;
        enabled = false;
        active = false;
        currentUrl = "";
        paused = false;
    }

    private void notifyIfReady() {
        if (isLoadReady()) {
            InternalHandler.scheduleHostCheck();
        }
    }

    public final void setCurrentUrl(String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Quoted values and a URL equal to the current one are ignored, so repeats do not reload
        // servers.
        if ((!url.startsWith("\"")) && (!url.endsWith("\"")) && (!currentUrl.equals(url))) {
            currentUrl = url;
            boolean validUrl = url != null && url.length() > 0;
            if (validUrl) {
                // Servers are loaded for every new non-empty URL, even when hasUrl is already
                // true.
                UcdnsManager.loadServers(url);
            }
            // The host check is considered only when URL presence flips, not on every URL change.
            if (validUrl != hasUrl) {
                hasUrl = validUrl;
                notifyIfReady();
            }
        }
    }

    public final void setPaused(boolean p) {
        if (paused != p) {
            paused = p;
        }
    }

    public final boolean isPaused() {
        return paused;
    }

    public final void markEnabled() {
        enabled = true;
    }

    public final void setLoaded(boolean status) {
        if (loaded != status) {
            loaded = status;
            notifyIfReady();
        }
    }

    public final void setActive(boolean status) {
        if (active != status) {
            active = status;
        }
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isLoadReady() {
        return enabled && hasUrl && loaded;
    }

    public final boolean isReadyToRun() {
        return enabled && hasUrl && loaded && active;
    }
}
