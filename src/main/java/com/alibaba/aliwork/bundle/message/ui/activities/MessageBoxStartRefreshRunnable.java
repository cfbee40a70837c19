/*
 * Turns on the spinner of MessageBoxFragment's refresh layout when run; it shows only the
 * indicator and starts no request.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

final class MessageBoxStartRefreshRunnable implements Runnable {
    final MessageBoxFragment fragment;

    MessageBoxStartRefreshRunnable(MessageBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(true);
    }
}
