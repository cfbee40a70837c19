/*
 * Load-more trigger for MessageListActivity.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last row comes into view and more may follow.
 */
final class MessageListScrollListener extends RecyclerView.OnScrollListener {
    final MessageListActivity activity;

    MessageListScrollListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MessageListAdapter adapter = activity.adapter;
        // Nothing is sent while no more pages are expected, a page is already pending, the list is
        // empty, or a refresh is running; the loadingMore flag stops repeated scroll events from
        // sending duplicates.
        if (!activity.hasMore || adapter.loadingMore || adapter.items.isEmpty()
                || activity.refreshLayout.isRefreshing()) {
            return;
        }
        // Fires once the last layout position is visible; the next page starts from the last
        // message's event date, so a list ending at date 1700 asks for timestamp 1700.
        if (activity.layoutManager.findLastVisibleItemPosition() >= activity.layoutManager.getItemCount() - 1) {
            long lastDate = adapter.items.get(adapter.items.size() - 1).getEventDate();
            adapter.setLoadingMore(true);
            activity.presenter.loadMore(lastDate);
        }
    }
}
