/*
 * A Runnable that detects the network again from the view's context and sets the icon each time it
 * runs.
 */
package com.uc.media.view;

/**
 * Sets the network icon to the network in use now.
 */
final class NetworkIconRefresher implements Runnable {
    private final NetworkIconView view;

    NetworkIconRefresher(NetworkIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setNetworkType(NetworkIconView.detectNetworkType(view.getContext()));
    }
}
