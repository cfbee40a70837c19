/*
 * Holds one share menu row's views, looked up once by id from the row view: the icon, the title
 * and the icon container, together with the owning adapter.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.R;
import com.alibaba.aliwork.imgcache.ui.RetryableDraweeWrapperView;

final class ShareMenuViewHolder extends RecyclerView.ViewHolder {
    final ShareMenuListAdapter adapter;
    RetryableDraweeWrapperView icon;
    TextView title;
    RelativeLayout iconContainer;

    public ShareMenuViewHolder(ShareMenuListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = (RetryableDraweeWrapperView) itemView.findViewById(R.id.share_menu_icon);
        this.title = (TextView) itemView.findViewById(R.id.share_menu_title);
        this.iconContainer = (RelativeLayout) itemView.findViewById(R.id.icon_container);
    }
}
