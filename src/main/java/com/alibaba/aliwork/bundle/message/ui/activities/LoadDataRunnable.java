/*
 * Deferred reload check for MessageBoxFragment.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import com.alibaba.aliwork.bundle.message.state.UnreadStates;

/**
 * Run when the tab becomes visible: reloads the boxes from the server while unread messages are
 * flagged, for example after a push.
 */
final class LoadDataRunnable implements Runnable {
    final MessageBoxFragment fragment;

    LoadDataRunnable(MessageBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Sends nothing when the fragment has no presenter, the presenter has no bound view, or no
        // unread messages are flagged; otherwise the presenter itself receives the result, with a
        // loading indicator.
        if (fragment.mPresenter != null && fragment.mPresenter.view != null
                && UnreadStates.state.hasUnread) {
            fragment.mPresenter.interactor.loadData(true, fragment.mPresenter);
        }
    }
}
