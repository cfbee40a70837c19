/*
 * Decides, once the delay after a pause has passed, whether the Foreground state flips to
 * background, and tells its listeners if it does.
 */
package com.selrovel.protocol.android;

/**
 * Runs half a second after a pause: still paused means the app went to the background.
 */
final class ForegroundCheckTask implements Runnable {
    final Foreground owner;

    ForegroundCheckTask(Foreground owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only a switch from foreground while still paused counts; any other state just logs, so
        // an app already marked background is not announced again.
        if (owner.foreground && owner.paused) {
            owner.foreground = false;
            owner.logger.info("went background");
            for (Foreground.Listener l : owner.listeners) {
                // Each listener gets its own try, so one that throws is logged and the rest still
                // run.
                try {
                    l.onBecameBackground();
                } catch (Exception e) {
                    owner.logger.error("Listener threw exception!", e);
                }
            }
        } else {
            owner.logger.info("still foreground");
        }
    }
}
