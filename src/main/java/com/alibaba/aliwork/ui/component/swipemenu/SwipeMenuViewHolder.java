package com.alibaba.aliwork.ui.component.swipemenu;

import android.support.v7.widget.RecyclerView;

/**
 * Holds a SwipeMenuLayout and the adapter's own holder of the row inside it.
 */
final class SwipeMenuViewHolder extends RecyclerView.ViewHolder {
    final RecyclerView.ViewHolder contentHolder;
    final SwipeMenuLayout layout;

    SwipeMenuViewHolder(SwipeMenuLayout layout, RecyclerView.ViewHolder contentHolder) {
        super(layout);
        this.layout = layout;
        this.contentHolder = contentHolder;
    }
}
