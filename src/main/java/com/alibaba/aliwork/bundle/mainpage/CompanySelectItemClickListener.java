/*
 * Per-row click handler for the company list. It forwards the row view and the holder's position
 * at click time to the adapter's itemClickListener, which must be set before any row is clicked.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.view.View;

final class CompanySelectItemClickListener implements View.OnClickListener{

    final CompanySelectAdapter adapter;

    final CompanySelectViewHolder holder;

    CompanySelectItemClickListener(CompanySelectAdapter adapter, CompanySelectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // 派发点击事件
        adapter.itemClickListener.onItemClick(holder.itemView,
                holder.getAdapterPosition());
    }

}
