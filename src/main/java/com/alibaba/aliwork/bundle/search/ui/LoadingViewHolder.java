/*
 * View holder for the footer row that the adapter appends while loading is true. It keeps the
 * adapter and looks up the progress bar view once, when the row is created.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.aliwork.bundle.personprofile.ViewIds;

final class LoadingViewHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter adapter;
    View progressBar;

    public LoadingViewHolder(final SearchResultAdapter adapter,
                             final View itemView) {
        super(itemView);
        this.adapter = adapter;
        progressBar = itemView
                .findViewById(ViewIds.progressBar);
    }
}
