/*
 * Holds the title text view of the invitation list's header row. The adapters' bindHeader sets its
 * text to the company or park invitation title.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;

final class HeaderViewHolder2  extends RecyclerView.ViewHolder {
    TextView headerText;
    public HeaderViewHolder2(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(WorkspaceViewIds.tv_header);
    }
}
