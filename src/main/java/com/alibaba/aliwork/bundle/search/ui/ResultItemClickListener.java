/*
 * Click listener for a row's phone button. It resolves the holder's adapter position at click time
 * and forwards the view and that entity, so the handler can tell the button apart by its id.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ResultItemClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;

    ResultItemClickListener(final SearchResultAdapter adapter,
                            final RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        int position = viewHolder.getAdapterPosition();
        // Skips clicks on a row with no current adapter position, for example a row being removed,
        // so items is never indexed with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // 执行点击动作
        adapter.itemClickListener.onItemClicked(view,
                adapter.items.get(position));
    }
}
