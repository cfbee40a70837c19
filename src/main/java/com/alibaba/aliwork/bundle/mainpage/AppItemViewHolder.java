/*
 * Holds the icon and name views of one app row. They are found by id once, when the holder is
 * built, so AppItemAdapter can set them on each bind; the holder also keeps the adapter that
 * created it.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;

final class AppItemViewHolder extends RecyclerView.ViewHolder {
    final AppItemAdapter adapter;

    SimpleDraweeWrapperView iconView;

    TextView nameView;

    public AppItemViewHolder(AppItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = (SimpleDraweeWrapperView) itemView.findViewById(WorkspaceViewIds.img_appicon);
        nameView = (TextView) itemView.findViewById(WorkspaceViewIds.text_appname);
    }
}
