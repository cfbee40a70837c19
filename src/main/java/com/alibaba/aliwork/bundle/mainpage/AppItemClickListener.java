/*
 * Per-row click handler. At click time it reads the holder's adapter position and drops the click
 * when that position is negative, as when the row is no longer bound. Otherwise it passes the row
 * view, position and app entry to the adapter's listener, if one is set.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.view.View;

final class AppItemClickListener implements View.OnClickListener {

    final AppItemAdapter adapter;

    final AppItemViewHolder holder;

    AppItemClickListener(AppItemAdapter adapter, AppItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // 派发点击事件
        final int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, pos,
                    adapter.appList.get(pos));
        }
    }

}
