/*
 * Holds a list row's progress bar view, found once by id when the holder is created. Nothing else
 * is bound here.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;

final class ProgressViewHolder extends RecyclerView.ViewHolder{

    View progressBar;
    public ProgressViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(WorkspaceViewIds.progressBar);
    }
}
