/*
 * Holds the text view and underline view of one company row. They are found by id once, at
 * construction, so CompanySelectAdapter can set the text, color and underline visibility when
 * binding.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;

final class CompanySelectViewHolder extends RecyclerView.ViewHolder {

    final CompanySelectAdapter adapter;

    TextView contentView;

    TextView underlineView;

    public CompanySelectViewHolder(CompanySelectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        contentView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_content);
        underlineView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_underline);
    }
}
