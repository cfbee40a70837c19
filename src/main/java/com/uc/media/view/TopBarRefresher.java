/*
 * The repeating task that keeps the top bar's status current.
 */
package com.uc.media.view;

/**
 * Refreshes the top bar's network and battery each second while it shows.
 */
final class TopBarRefresher implements Runnable {
    private final PlayerTopBar bar;

    TopBarRefresher(PlayerTopBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        // Refreshes first and then asks the bar to post the next run; whether runs go on is up to
        // scheduleRefresh.
        bar.refreshStatus();
        bar.scheduleRefresh();
    }
}
