/*
 * Holds the icon, name and description views of one action row. They are looked up by id once,
 * when the holder is built, so ActionItemAdapter can set them on each bind without searching
 * again; the holder also keeps the adapter that created it.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;

final class ActionItemViewHolder extends RecyclerView.ViewHolder{
    final ActionItemAdapter actionAdapter;

    SimpleDraweeWrapperView iconView;

    TextView descView;

    TextView nameView;

    public ActionItemViewHolder(ActionItemAdapter actionAdapter, View itemView) {
        super(itemView);
        this.actionAdapter = actionAdapter;
        iconView = (SimpleDraweeWrapperView) itemView.findViewById(WorkspaceViewIds.img_actionicon);
        nameView = (TextView) itemView.findViewById(WorkspaceViewIds.actionName);
        descView = (TextView) itemView.findViewById(WorkspaceViewIds.actionDes);
    }
}
