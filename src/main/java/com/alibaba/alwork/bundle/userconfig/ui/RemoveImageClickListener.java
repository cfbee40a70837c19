/*
 * Removes the clicked image from the adapter's list, refreshes the grid and passes the removed
 * index to the item-action listener.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.view.View;

final class RemoveImageClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final ImageViewHolder holder;

    RemoveImageClickListener(ImageListAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A negative position means no item is bound, as during a pending update, so nothing is
        // removed.
        if (position < 0) {
            return;
        }
        adapter.images.remove(position);
        adapter.notifyDataSetChanged(); // 数据更新了
        if (adapter.listener != null) {
            adapter.listener.onRemoveItem(position);
        }
    }
}
