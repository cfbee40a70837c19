/*
 * Binds each ShareMenuItem to an item_share_menu view, setting its title, its icon from iconUrl,
 * and a click handler on the icon container. The list is held by reference, so changes made by the
 * owner show after a notify call. listener is package-private and is set by ActionSheetShareMenu.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.R;

import java.util.ArrayList;

public final class ShareMenuListAdapter extends RecyclerView.Adapter {

    private ArrayList<ShareMenuItem> items;

    public ShareMenuListAdapter(ArrayList<ShareMenuItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_menu, parent, false);
        return new ShareMenuViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareMenuViewHolder shareItemHolder = (ShareMenuViewHolder) holder;
        ShareMenuItem item = items.get(position);
        shareItemHolder.title.setText(item.title);
        // iconUrl must not be null, since Uri.parse rejects null.
        shareItemHolder.icon.setImageURI(Uri.parse(item.iconUrl));
        // A new listener on each bind keeps recycled holders pointing at the item now in that
        // position.
        shareItemHolder.iconContainer.setOnClickListener(new ShareItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onMenuClick(ShareMenuItem item);
    }
}
