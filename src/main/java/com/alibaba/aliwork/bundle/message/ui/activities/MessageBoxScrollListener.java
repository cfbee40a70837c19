/*
 * Scroll listener for MessageBoxFragment's box list.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Pull-to-refresh works only while the box list is scrolled to its top.
 */
final class MessageBoxScrollListener extends RecyclerView.OnScrollListener {
    final MessageBoxFragment fragment;

    MessageBoxScrollListener(MessageBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // While a refresh runs the enabled state is left alone, so scrolling cannot cut the
        // spinner off; canScrollVertically(-1) is false only at the top, which enables pulling
        // there.
        if (!fragment.mRefreshLayout.isRefreshing()) {
            fragment.mRefreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
        }
    }
}
