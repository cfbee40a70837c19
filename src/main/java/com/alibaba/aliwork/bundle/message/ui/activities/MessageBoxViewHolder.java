/*
 * Holds the widgets of one message box row and turns a tap on the row into an item-click callback
 * carrying the row's position. The adapter fills the widgets and updates position on each bind.
 * The listener is fixed at construction.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.message.Ids;
import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.aliwork.ui.widget.BadgeView;

final class MessageBoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    SimpleDraweeWrapperView iconView;
    TextView titleView;
    TextView infoView;
    TextView timeView;
    BadgeView badgeView;
    MessageBoxAdapter.OnItemClickListener clickListener;

    /**
     * Set by the adapter on each bind. It stays at that value until the next bind.
     */
    int position;

    public MessageBoxViewHolder(View itemView, MessageBoxAdapter.OnItemClickListener listener) {
        super(itemView);
        iconView = (SimpleDraweeWrapperView) itemView.findViewById(Ids.sv_icon);
        titleView = (TextView) itemView.findViewById(Ids.tv_title);
        infoView = (TextView) itemView.findViewById(Ids.tv_info);
        timeView = (TextView) itemView.findViewById(Ids.tv_time);
        badgeView = (BadgeView) itemView.findViewById(Ids.bv_badge);
        badgeView.setHideOnNull(true);
        itemView.setOnClickListener(this);
        this.clickListener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The adapter may pass a null listener if none was set when the holder was created. Taps
        // are then ignored.
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }
}
