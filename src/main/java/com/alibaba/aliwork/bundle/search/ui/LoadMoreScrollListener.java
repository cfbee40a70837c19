/*
 * Scroll listener that drives paging. On each scroll, if the presenter reports more results, the
 * adapter is not already loading, and the last visible row has reached the end of the list, it
 * requests the next page for the last keyword and shows the loading row.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final PersonSearchActivity activity; // 持有activity的引用

    LoadMoreScrollListener(final PersonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.presenter.hasMore) { // 存在进一步加载
            // This holds the total item count. The test below passes once the last visible
            // position is the final row, for example 20 items with last visible position 19.
            int firstVisible = activity.layoutManager
                    .getItemCount();
            int lastVisible = activity
                    .layoutManager.findLastVisibleItemPosition();
            if ((firstVisible <= lastVisible + 1)
                    && !activity.adapter.loading) {
                PersonSearchPresenter presenter
                        = activity.presenter;
                boolean isValid = !TextUtils
                        .isEmpty(presenter.lastKeyword);
                if (isValid) {
                    presenter.currentPage++;
                    presenter.search(presenter.lastKeyword,
                            presenter.currentPage, true);
                }
                // Loading is set whether or not a request was sent. It appends the footer row and
                // blocks further triggers until searchFinished resets it.
                activity.adapter.setLoading(true);
            }
        }
    }

}
