/*
 * Timer task that, on each run, only forwards to the proxy's notifyTimeUpdate; the schedule
 * belongs to whoever owns the timer.
 */
package com.uc.webkit;

import java.util.TimerTask;

/** Run by the shared player's timer every 250 ms: asks the proxy to send the play position to the page. */
final class TimeUpdateTask extends TimerTask {
    private final HTML5VideoViewProxy proxy;

    TimeUpdateTask(HTML5VideoViewProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        this.proxy.notifyTimeUpdate();
    }
}
