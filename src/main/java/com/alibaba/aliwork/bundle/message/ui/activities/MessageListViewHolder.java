/*
 * Row holder of the message list; it caches the title, time and text views and forwards row clicks
 * to the adapter's listener.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.message.Ids;

/**
 * One message row; a click reports the position last bound.
 */
final class MessageListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView titleView;
    TextView dateView;
    TextView msgView;
    /**
     * Starts at 0 and is reported as it stands, so the binding code must keep it current.
     */
    int position;
    final MessageListAdapter.OnItemClickListener clickListener;

    MessageListViewHolder(View itemView, MessageListAdapter.OnItemClickListener listener) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(Ids.tv_title);
        dateView = (TextView) itemView.findViewById(Ids.tv_time);
        msgView = (TextView) itemView.findViewById(Ids.tv_info);
        itemView.setOnClickListener(this);
        clickListener = listener;
    }

    @Override
    public final void onClick(View v) {
        // A null listener makes row clicks do nothing.
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }
}
