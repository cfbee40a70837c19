/*
 * Loads the next page of team members when the team list is scrolled down to its last item, and
 * shows the adapter's loading row while that page is requested.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final OrganizationActivity activity;

    LoadMoreScrollListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //Ignore when there is no vertical scroll or there is no more page
        if (dy == 0 || !activity.presenter.hasMorePages) {
            return;
        }
        int totalItemCount = activity.teamLayoutManager.getItemCount();
        int lastVisibleItemPosition = activity.teamLayoutManager.findLastVisibleItemPosition();
        // Fires when the last visible position reaches the end: with 20 items, position 19 gives
        // 20 <= 20. The loading flag blocks repeat requests while a page is pending.
        if (!activity.teamItemAdapter.loading && totalItemCount <= lastVisibleItemPosition + 1) {
            activity.presenter.loadReportLine(null, true);
            activity.teamItemAdapter.setLoading(true);
        }
    }
}
