/*
 * Backs the message box list with one row per MessageBoxItem in items, plus a trailing progress
 * row when showFooter is set. Rows are created by view type. Each content row is bound with an
 * icon, the type name, the last message title, a formatted time and an unread badge. Clicks reach
 * the listener through the holder, which receives itemClickListener at creation.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.message.DrawableRes2;
import com.alibaba.aliwork.bundle.message.LayoutRes;
import com.alibaba.aliwork.bundle.message.Strings;
import com.alibaba.aliwork.bundle.message.entities.MessageBoxItem;
import com.alibaba.aliwork.bundle.message.ui.MessageDateFormatter;

import java.util.ArrayList;
import java.util.List;

final class MessageBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private LayoutInflater inflater;
    private MessageDateFormatter dateFormatter;

    /**
     * The owning fragment changes this list directly and must call a notify method afterwards, as
     * onLoadData does.
     */
    List<MessageBoxItem> items = new ArrayList<MessageBoxItem>();
    volatile boolean showFooter = false;

    OnItemClickListener itemClickListener;

    MessageBoxAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        dateFormatter = new MessageDateFormatter(context);
    }

    @Override
    public final int getItemCount() {
        // The footer takes one extra position after the last item. For example, 3 items with the
        // footer give a count of 4, and position 3 is the progress row.
        return showFooter ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is a content row and type 2 is the footer. Any position at or past items.size()
        // counts as the footer.
        return position < items.size() ? 1 : 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new MessageBoxLoadingViewHolder(inflater.inflate(LayoutRes.view_list_progress, parent, false));
        } else {
            // itemClickListener is read only when a holder is created, so it has to be set before
            // the first layout, as the fragment does before setAdapter.
            return new MessageBoxViewHolder(inflater.inflate(LayoutRes.view_message_box_item, parent, false), itemClickListener);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageBoxViewHolder && position < items.size()) {
            MessageBoxItem item = items.get(position);
            MessageBoxViewHolder viewHolder = (MessageBoxViewHolder) holder;
            if (item.getIconUrl() != null) {
                viewHolder.iconView.setImageURI(Uri.parse(item.getIconUrl()));
            } else {
                viewHolder.iconView.setImageURI(Uri.parse("res:///" + DrawableRes2.image_place_icon));
            }

            viewHolder.titleView.setText(item.getTypeName());
            // A null or empty last-message title shows the fixed "no message" string instead.
            if (TextUtils.isEmpty(item.getLastMsgTitle())) {
                viewHolder.infoView.setText(Strings.message_no_msg);
            } else {
                viewHolder.infoView.setText(item.getLastMsgTitle());
            }
            viewHolder.timeView.setText(dateFormatter.formatTime(item.getLastMsgDate()));
            viewHolder.badgeView.setBadgeCount(item.getUnreadCount());
            // The position is stored on every bind, so a click reports the index this row was last
            // bound to.
            viewHolder.position = position;
        } else if (holder instanceof MessageBoxLoadingViewHolder) {
            ((MessageBoxLoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
        }
    }
}
