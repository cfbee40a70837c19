/*
 * Click listener for a whole result row. It resolves the holder's adapter position at click time
 * and passes the clicked view and that entity to the adapter's item click listener.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ResultActionClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;

    ResultActionClickListener(final SearchResultAdapter adapter,
                              final RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        int position = viewHolder.getAdapterPosition();
        // A row that is being removed reports NO_POSITION. Returning here avoids calling items.get
        // with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // 执行点击动作
        adapter.itemClickListener.onItemClicked(view,
                adapter.items.get(position));
    }
}
