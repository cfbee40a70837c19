/*
 * Pages an invitation list. On every scroll event it checks the activity's paging state and, once
 * the bottom is reached, marks the adapter busy and asks the presenter for more.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last row comes into view and more may follow.
 */
final class InvitationListScrollListener extends RecyclerView.OnScrollListener {
    final BaseInvitationListActivity<?> activity;

    InvitationListScrollListener(BaseInvitationListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Returns early when no more pages exist, a load is already running or the list is empty.
        if (!activity.hasMore || activity.adapter.loadingMore || activity.adapter.getDataCount() == 0) {
            return;
        }
        // Example: with 10 items and last visible position 9, the test 9 >= 9 passes and the next
        // page is requested.
        if (activity.layoutManager.findLastVisibleItemPosition() >= activity.layoutManager.getItemCount() - 1) {
            // The adapter is marked busy before loadMore is called, so later scroll events stop at
            // the loadingMore check above.
            activity.adapter.setLoadingMore(true);
            activity.presenter.loadMore();
        }
    }
}
